/*
 * Shows a bottom-sheet alert with a bookmark count that offers login, cancel or close, and
 * dispatches a tracking event for each outcome. newInstance stores the id and count in the
 * fragment arguments, and uuid and size read them back whenever they are needed. onCreateDialog
 * builds a fully expanded, edge-to-edge sheet. onViewCreated then fills in the message, wires the
 * buttons and pads the root to clear the bottom system bar. The view binding exists only between
 * onCreateView and onDestroyView, so binding must not be read outside that window.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentBookmarkAlertBottomSheetBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BookmarkAlertBottomDialogFragment : Hilt_BookmarkAlertBottomDialogFragment() {

    companion object {
        const val TAG = "BookmarkAlertBottomMenuFragment"
        private const val ID = "uuid"
        private const val SIZE = "size"

        /**
         * The values go into the arguments Bundle, so they survive when the system re-creates the
         * fragment; build instances through this method so uuid and size have data.
         */
        fun newInstance(id: String, size: Int): BookmarkAlertBottomDialogFragment {
            val bundle = Bundle()
            val fragment = BookmarkAlertBottomDialogFragment()
            bundle.putString(ID, id)
            bundle.putInt(SIZE, size)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentBookmarkAlertBottomSheetBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var userService: UserService

    /**
     * Yields null when no arguments were set, and the tracking events receive that value
     * unchanged.
     */
    private val uuid get() = arguments?.getString(ID, "")
    /**
     * Falls back to 0 whether the key or the whole Bundle is missing, so the message then shows 0.
     */
    private val size get() = arguments?.getInt(SIZE, 0) ?: 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookmarkAlertBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view hierarchy; any later read of binding
        // throws.
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.DefaultBottomSheetStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Forcing STATE_EXPANDED opens the sheet at full height instead of its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.window?.let { window ->
            fullscreenMagic(window)
        }
        return dialog
    }

    // Draws the sheet behind the system bars and picks nav bar icon contrast from the night mode
    private fun fullscreenMagic(window: Window) {
        // Masking keeps only the night bits of uiMode; with UI_MODE_NIGHT_YES the nav bar is
        // marked as not light, so its icons are drawn light on the dark theme.
        val baseThemeFlags: Int = getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isBaseThemeNight = baseThemeFlags == Configuration.UI_MODE_NIGHT_YES

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !isBaseThemeNight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The size is formatted into the string resource; if the fragment has no context, the text
        // is set to null.
        binding.alertText.text = context?.getString(R.string.bookmark_alert_message, size)
        setClickListeners()
        // Because the window no longer fits system windows, the root's bottom padding is set to
        // the system-bar inset so the buttons stay clear of the navigation bar; returning insets
        // passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
            insets
        }
    }

    private fun setClickListeners() {
        // A back press or an outside tap cancels the dialog and is tracked with the same "close"
        // label as the close button.
        dialog?.setOnCancelListener { _ ->
            TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "close"))
        }

        val listener = View.OnClickListener { view ->
            dismiss()
            when (view.id) {
                R.id.loginButton -> {
                    NavigationEventListener.dispatch(
                        NavigationEvent.OpenLogin(userService.getLoginUrlWithRedirectParameter())
                    )
                    TrackingEventListener.dispatch(
                        TrackingEvent.BookmarkAlertDialogView(
                            uuid,
                            "merkliste_login"
                        )
                    )
                }
                R.id.cancel -> {
                    // Only cancel clears the temporary bookmark ids; login and close leave them in
                    // place.
                    Util.removeAllTempBookmarkIdsFromPush(requireContext())
                    TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "cancel"))
                }
                R.id.closeButton -> {
                    TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "close"))
                }
            }
        }
        // All three buttons share one listener, which branches on the view id.
        binding.cancel.setOnClickListener(listener)
        binding.closeButton.setOnClickListener(listener)
        binding.loginButton.setOnClickListener(listener)
    }
}
