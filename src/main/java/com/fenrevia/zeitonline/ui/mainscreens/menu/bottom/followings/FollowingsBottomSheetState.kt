/*
 * Holds three Compose-observable flags for the followings bottom sheet, starting as following,
 * with notifications off and no error shown.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FollowingsBottomSheetState(
    val isFollowing: MutableState<Boolean> = mutableStateOf(true),
    val notificationsEnabled: MutableState<Boolean> = mutableStateOf(false),
    val showFollowingError: MutableState<Boolean> = mutableStateOf(false)
)
