/*
 * Bottom sheet dialog that reads a FollowingType from its arguments and shows a Compose context
 * menu for it. Its only action opens the followings dashboard and then dismisses the sheet. Create
 * it through newInstance, which stores the argument under the key that onViewCreated reads back.
 * The dialog opens fully expanded and is drawn edge to edge, with navigation bar icon contrast set
 * from the night mode. If the argument is missing, the sheet dismisses itself before any content
 * is set.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followingtype

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentFollowingTypeContextMenuBottomSheetBinding
import com.fenrevia.zeitonline.navigation.InternalNavigator
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FollowingTypeContextMenuDialogFragment : Hilt_FollowingTypeContextMenuDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; using it before onCreateView throws because
     * it is lateinit.
     */
    private lateinit var binding: FragmentFollowingTypeContextMenuBottomSheetBinding

    override fun getTheme() = R.style.DefaultBottomSheetStyle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFollowingTypeContextMenuBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the fragment dismisses without a state-loss check and
        // returns, so setContent never runs with a null type.
        val followingType = getFollowingTypeFromArguments() ?: run {
            dismissAllowingStateLoss()
            return
        }

        binding.composeView.setContent {
            // Navigation happens before dismissal, so the dashboard is opened while this fragment
            // is still attached.
            FollowingTypeContextMenuContent(
                followingType = followingType,
                onActionClick = {
                    InternalNavigator.openFollowingsDashboard()
                    dismissAllowingStateLoss()
                },
            )
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `theme` resolves to getTheme(), so the dialog uses DefaultBottomSheetStyle.
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.isDraggable = true
            // Starting expanded with skipCollapsed means a downward drag hides the sheet instead
            // of stopping at a collapsed height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            window?.let {
                WindowCompat.setDecorFitsSystemWindows(it, false)
                // Together with setDecorFitsSystemWindows(false), this lets the window draw behind
                // the system bars.
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                // Dark navigation bar icons only outside of night mode
                val mode =
                    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                // A light appearance gives dark icons. For example, in night mode `mode` is true,
                // so the flag is false and the icons stay light against the dark background.
                WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightNavigationBars =
                    !mode
            }
        }
    }

    private fun getFollowingTypeFromArguments(): BookmarkRepository.FollowingType? {
        // API 33 and later use the type-checked getParcelable; older versions fall back to the
        // deprecated untyped overload. Both return null when there are no arguments or the key is
        // absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                KEY_ARGS_FOLLOWING_TYPE,
                BookmarkRepository.FollowingType::class.java
            )
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable(KEY_ARGS_FOLLOWING_TYPE)
        }
    }

    companion object {
        const val TAG = "FollowingTypeContextMenuDialogFragment"

        /**
         * Shared by newInstance when writing the Bundle and by getFollowingTypeFromArguments when
         * reading it back.
         */
        private const val KEY_ARGS_FOLLOWING_TYPE = "followingType"

        /**
         * The FollowingType is stored in the arguments Bundle, so it is available again in
         * onViewCreated when the fragment is recreated.
         */
        fun newInstance(followingType: BookmarkRepository.FollowingType): FollowingTypeContextMenuDialogFragment {
            return FollowingTypeContextMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ARGS_FOLLOWING_TYPE, followingType)
                }
            }
        }
    }
}
