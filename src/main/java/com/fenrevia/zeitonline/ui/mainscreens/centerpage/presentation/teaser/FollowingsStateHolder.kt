/*
 * Holds Compose states for followed ids, ids with following notifications, the single id whose
 * following bottom sheet is open (null when none) and bookmarked ids.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FollowingsStateHolder(
    val followedIds: MutableState<List<String>> = mutableStateOf(listOf()),
    val followingsNotificationIds: MutableState<Set<String>> = mutableStateOf(setOf()),
    val followingBottomSheetOpenForId: MutableState<String?> = mutableStateOf(null),
    val bookmarkedIds: MutableState<List<String>> = mutableStateOf(listOf())
)
