/*
 * Shows a bottom sheet where the user can follow or unfollow one item and switch its push
 * notifications on or off, driven by a parcelable argument. The fragment reads that argument and
 * closes itself when the uuid, title or supertitle is missing. Otherwise it passes the data and
 * its own event flow to the fragment-scoped view model, then renders Compose content from that
 * view model's state. Toggle callbacks call the view model and also queue tag events on the
 * activity-scoped PushViewModel. The close button, both navigation callbacks and a cancel emit a
 * Close event carrying the uuid.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentFollowingsBottomSheetBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FollowingsBottomSheetDialogFragment : Hilt_FollowingsBottomSheetDialogFragment() {

    private lateinit var binding: FragmentFollowingsBottomSheetBinding
    /**
     * Scoped to this fragment, so follow and notification state lives only as long as the sheet.
     */
    private val viewModel: FollowingsBottomSheetViewModel by viewModels()
    /**
     * Shared with the host activity, so the push tag events queued here are handled outside the
     * sheet's lifecycle.
     */
    private val pushViewModel: PushViewModel by activityViewModels()

    /**
     * Created with no replay and no buffer, so each emit suspends until every current collector
     * has taken the event, and an event emitted while nobody collects is lost. The same instance
     * is handed to the view model, which lets it emit events too.
     */
    val eventFlowInternal =
        MutableSharedFlow<FollowingsBottomSheetEvent>()
    val eventFlow: SharedFlow<FollowingsBottomSheetEvent> = eventFlowInternal.asSharedFlow()

    companion object {
        const val TAG = "FollowingsBottomSheetDialogFragment"
        private const val KEY_DTO = "dto"
        private const val MEIN_AUDIO_URL = "zeitapp://tab/audio/mein-audio"

        // Storing the dto in the arguments bundle lets it survive fragment recreation. Both
        // onViewCreated and onCancel read it back through getDtoFromArguments.
        fun newInstance(dto: FollowingsBottomSheetDto): FollowingsBottomSheetDialogFragment {
            val fragment = FollowingsBottomSheetDialogFragment()
            val bundle = Bundle().apply {
                putParcelable(KEY_DTO, dto)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, which reaches the compose view through this binding.
        binding = FragmentFollowingsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dto = getDtoFromArguments()
        val uuid = dto?.uuid
        val title = dto?.title
        val supertitle = dto?.supertitle

        // If any of the four values is null, the sheet closes before the view model is initialized
        // or opened. No content is set in that case.
        if (dto == null || uuid == null || title == null || supertitle == null) {
            dismissAllowingStateLoss()
            return
        }

        val pageData = dto.pageData
        val buttonLocation = dto.buttonLocation
        val teaserData = dto.teaserData

        // Must come before setContent and open, because both rely on the view model already
        // knowing the uuid, location and page data.
        viewModel.initialize(
            uuid,
            buttonLocation,
            pageData,
            teaserData,
            eventFlowInternal,
            dto.followingType
        )

        // The state values are read inside the content lambda, so each run of it reflects the view
        // model's current follow, notification and error state.
        binding.composeView.setContent {
            val imageUrl = dto.imageUrl
            val fillColor = dto.fillColor
            val isFollowing = viewModel.state.isFollowing.value
            val notificationsEnabled =
                viewModel.state.notificationsEnabled.value
            val showFollowingError =
                viewModel.state.showFollowingError.value
            val followingType = dto.followingType
            val notificationsFeatureEnabledForFollowingType =
                viewModel.notificationsFeatureEnabledForFollowingType(dto.followingType)

            FollowingsBottomSheetContent(
                title = title,
                supertitle = supertitle,
                imageUrl = imageUrl,
                fillColor = fillColor,
                isFollowed = isFollowing,
                notificationsActive = notificationsEnabled,
                showFollowError = showFollowingError,
                onToggleFollow = { shouldFollow ->
                    if (shouldFollow) {
                        viewModel.addFollowing(uuid, buttonLocation, pageData, teaserData)
                    } else {
                        viewModel.deleteFollowing(uuid, buttonLocation, pageData, teaserData)
                        // Unfollowing also drops the push tag, so notifications stop together with
                        // the following.
                        pushViewModel.addEvent(PushEvent.RemoveTag(uuid, "followings"))
                    }
                },
                onToggleNotification = { shouldNotify ->
                    viewModel.state.notificationsEnabled.value = shouldNotify
                    if (shouldNotify) {
                        viewModel.addNotification(uuid)

                        pushViewModel.addEvent(PushEvent.AddTag(uuid, "followings"))

                        // Turning on notifications for an item that is not yet followed also
                        // follows it. For example, with isFollowing false and shouldNotify true,
                        // the sheet calls addNotification, queues AddTag and then calls
                        // addFollowing.
                        if (viewModel.state.isFollowing.value.not()) {
                            viewModel.addFollowing(uuid, buttonLocation, pageData, teaserData)
                        }
                    } else {
                        viewModel.removeNotification(uuid)
                        pushViewModel.addEvent(PushEvent.RemoveTag(uuid, "followings"))
                    }
                },
                onClose = {
                    sendCloseEventAndDismiss(uuid)
                },
                onMyAudioClick = {
                    NavigationEventListener.dispatch(
                        NavigationEvent.NavigateDeepLinkTab(
                            MEIN_AUDIO_URL
                        )
                    )
                    sendCloseEventAndDismiss(uuid)
                },
                onNotificationClick = {
                    NavigationEventListener.dispatch(NavigationEvent.OpenNotificationSettings)
                    sendCloseEventAndDismiss(uuid)
                },
                followingType = followingType,
                notificationsFeatureEnabled = notificationsFeatureEnabledForFollowingType
            )
        }
        // Called only after initialization and content setup, and only on the path where all
        // required fields are present.
        viewModel.open(uuid)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs on a back press or a tap outside the sheet. The uuid is read again from the
        // arguments; if it is absent, no Close event is sent, but close is still called.
        getDtoFromArguments()?.uuid?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                eventFlowInternal.emit(
                    FollowingsBottomSheetEvent.Close(
                        it
                    )
                )
            }
        }
        viewModel.close()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Starts fully expanded. Because skipCollapsed is set, dragging down hides the sheet
        // instead of stopping at a collapsed height.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.run {
            behavior.isDraggable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true

            window?.apply {
                // Lets the window draw behind the system bars, edge to edge.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )

                // Masking uiMode leaves only the night bits. When they equal UI_MODE_NIGHT_YES,
                // isDarkMode is true and the navigation bar icons become light.
                val nightModeFlags = resources.configuration.uiMode and
                        android.content.res.Configuration.UI_MODE_NIGHT_MASK
                val isDarkMode = nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES

                WindowInsetsControllerCompat(this, decorView).apply {
                    isAppearanceLightNavigationBars = !isDarkMode
                }
            }
        }
        return bottomSheetDialog
    }

    private fun sendCloseEventAndDismiss(uuid: String) {
        // The emit is launched in the view's lifecycle scope and is not awaited, so
        // dismissAllowingStateLoss runs straight after the launch, not after delivery.
        viewLifecycleOwner.lifecycleScope.launch {
            eventFlowInternal.emit(FollowingsBottomSheetEvent.Close(uuid))
        }
        dismissAllowingStateLoss()
    }

    /**
     * The same style is passed to BottomSheetDialog when the dialog is created.
     */
    override fun getTheme(): Int = R.style.DefaultBottomSheetStyle

    /**
     * API 33 and above use the typed getParcelable overload; older versions fall back to the
     * untyped, deprecated one.
     */
    private fun getDtoFromArguments(): FollowingsBottomSheetDto? = if (Build.VERSION.SDK_INT >= 33) {
        arguments?.getParcelable(KEY_DTO, FollowingsBottomSheetDto::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable(KEY_DTO)
    }
}
