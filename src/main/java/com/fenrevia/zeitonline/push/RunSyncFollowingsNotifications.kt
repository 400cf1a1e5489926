/*
 * Reconciles followings notification tags with the ids the user follows, using either cached or
 * freshly fetched sets for each.
 */
package com.fenrevia.zeitonline.push

/**
 * - caches all followings notification tags
 * - removes the notification tags of followings that are no longer followed
 */
internal suspend fun PushViewModel.runSyncFollowingsNotifications(
    useCachedFollowings: Boolean,
    useCachedNotifications: Boolean,
) {
    // Followings ids are refetched only when the cache is not used, before podcastFollowIds is
    // read.
    if (!useCachedFollowings) {
        bookmarkRepository.fetchFollowingsIds()
    }

    val followingsIds = bookmarkRepository.podcastFollowIds
    val followingsIdsWithAudio = followingsIds.toMutableSet().apply {
        // A fixed id joins the follow set when followsVolumeAudioFlow is true, so its tag is kept.
        if (bookmarkRepository.followsVolumeAudioFlow.value) {
            add("18ba93e7-54a4-4cc4-8c76-05ee063382db")
        }
    }
    val followingsNotifications = if (useCachedNotifications) {
        pushRepository.followingsNotificationsTagsStateFlow.value
    } else {
        airshipHelper.fetchFollowingsNotifications()
    }
    followingsNotifications.forEach(pushRepository::addFollowingsNotificationTag)
    // Tags with no matching follow, e.g. {a,b} minus {b} leaves {a} to remove.
    val toRemoveFromNotifications = followingsNotifications - followingsIdsWithAudio
    toRemoveFromNotifications.forEach {
        tryToRemoveTag("followings", it, null, true)
    }
    val updatedFollowingsNotifications = followingsNotifications - toRemoveFromNotifications
    pushRepository.cacheFollowingPushTags(updatedFollowingsNotifications)
}
