package com.fenrevia.zeitonline.compose

/**
 * Follow button state
 */
data class FollowButtonState(
    val isFollowing: Boolean = false,
    val notificationsOn: Boolean = false,
    val bottomSheetOpenForThisId: Boolean = false
)
