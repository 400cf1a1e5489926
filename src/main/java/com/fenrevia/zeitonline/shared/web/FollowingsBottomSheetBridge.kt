/*
 * Shows a followings sheet for a page and sends each of the sheet's events back to the page as a
 * JavaScript call through the web interface. The events are collected in the view lifecycle scope,
 * so collection also ends when the fragment's view is destroyed.
 */
package com.fenrevia.zeitonline.shared.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetDialogFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetEvent
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Opens the followings sheet a page asked for and reports its changes back to the page, until the
 * sheet is closed.
 */
internal fun Fragment.openFollowingsBottomSheet(dto: FollowingsBottomSheetDto, webInterface: WebInterface) {
    val sheet = FollowingsBottomSheetDialogFragment.newInstance(dto)
    sheet.show(childFragmentManager, FollowingsBottomSheetDialogFragment.TAG)
    // The view's scope is used, not the fragment's, so a sheet still open when the view goes away
    // stops reporting to a page that no longer exists.
    viewLifecycleOwner.lifecycleScope.launch {
        // Each event becomes sendUpdateFollowingJs(uuid, followed, notifications). Unfollow always
        // sends false, false, and both notification events keep the topic followed.
        sheet.eventFlow
            .transformWhile { event ->
                emit(event)
                // Close is emitted before the predicate returns false, so the page still gets the
                // close call before the collection completes.
                event !is FollowingsBottomSheetEvent.Close
            }
            .collect { event ->
                when (event) {
                    is FollowingsBottomSheetEvent.Follow ->
                        webInterface.sendUpdateFollowingJs(event.uuid, true, event.notificationEnabled)
                    is FollowingsBottomSheetEvent.Unfollow ->
                        webInterface.sendUpdateFollowingJs(event.uuid, false, false)
                    is FollowingsBottomSheetEvent.EnableNotification ->
                        webInterface.sendUpdateFollowingJs(event.uuid, true, true)
                    is FollowingsBottomSheetEvent.DisableNotification ->
                        webInterface.sendUpdateFollowingJs(event.uuid, true, false)
                    is FollowingsBottomSheetEvent.Close ->
                        webInterface.sendFollowingsBottomSheetCloseJs(event.uuid)
                }
            }
    }
}
