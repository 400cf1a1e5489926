/*
 * Builds a map from center page id to follow button state from the followable ids, the followed
 * set, the header page and one fixed id.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.compose.FollowButtonState

internal fun followButtonStates(
    followableCenterPageIds: List<String>,
    followedCenterPageIds: Set<String>,
    headerCenterPageId: String?,
    showPodcasts: Boolean
): Map<String, FollowButtonState> {
    val buttonStateById = mutableMapOf<String, FollowButtonState>()

    // Every followable id can be followed, and only the header page gets override set.
    followableCenterPageIds.forEach { centerPageId ->
        buttonStateById[centerPageId] = FollowButtonState(
            canBeFollowed = true,
            isFollowing = followedCenterPageIds.contains(centerPageId),
            override = centerPageId == headerCenterPageId
        )
    }

    // A header page missing from the followable list still gets an entry, but one that cannot be
    // followed.
    if (headerCenterPageId != null && !buttonStateById.containsKey(headerCenterPageId)) {
        buttonStateById[headerCenterPageId] = FollowButtonState(
            canBeFollowed = false,
            isFollowing = false,
            override = true
        )
    }

    // This fixed id is written last, so it replaces any entry made above; whether it can be
    // followed depends only on showPodcasts.
    buttonStateById["18ba93e7-54a4-4cc4-8c76-05ee063382db"] = FollowButtonState(
        canBeFollowed = showPodcasts,
        isFollowing = followedCenterPageIds.contains("18ba93e7-54a4-4cc4-8c76-05ee063382db"),
        override = headerCenterPageId == "18ba93e7-54a4-4cc4-8c76-05ee063382db"
    )

    return buttonStateById.toMap()
}
