/*
 * These are the actions a followings bottom sheet can emit, each keyed by the uuid of the followed
 * item. Only Follow also carries a notification flag.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings

sealed class FollowingsBottomSheetEvent {
    data class Follow(val uuid: String, val notificationEnabled: Boolean) : FollowingsBottomSheetEvent()
    data class Unfollow(val uuid: String) : FollowingsBottomSheetEvent()
    data class EnableNotification(val uuid: String) : FollowingsBottomSheetEvent()
    data class DisableNotification(val uuid: String) : FollowingsBottomSheetEvent()
    data class Close(val uuid: String) : FollowingsBottomSheetEvent()
}
