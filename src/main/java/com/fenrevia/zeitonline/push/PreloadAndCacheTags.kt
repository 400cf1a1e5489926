package com.fenrevia.zeitonline.push

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Fetches the Airship tag groups and caches the tags of the configured toggle groups and of
 * followings in the push repository. [onReady] is invoked in any case once this is done.
 */
internal suspend fun PushViewModel.runPreloadAndCacheTags(onReady: (() -> Unit)?) {
    try {
        // Only toggle groups are collected, either directly or one level down inside a navigation
        // link's destination page.
        val relevantTagGroups = mutableSetOf<String>()
        configRepository.getCurrentConfig()?.notificationSettings?.forEach { setting ->
            setting.displayItems.forEach { item ->
                when (item.type) {
                    "toggle" -> item.tagGroup?.let { relevantTagGroups.add(it) }
                    "navigationLink" -> item.destinationPage?.items?.forEach { pageItem ->
                        if (pageItem.type == "toggle") pageItem.tagGroup?.let { relevantTagGroups.add(it) }
                    }
                }
            }
        }

        val fetchedTags = airshipHelper.fetchGroupTags()
        // A null fetch adds nothing. Followings tags are cached whatever the config says.
        fetchedTags?.forEach { (tagGroup, tags) ->
            when (tagGroup) {
                "followings" -> tags.forEach { pushRepository.addFollowingsNotificationTag(it) }
                else -> if (relevantTagGroups.contains(tagGroup)) {
                    tags.forEach { pushRepository.addRegularNotificationTag(it) }
                }
            }
        }
    } catch (ignored: TimeoutCancellationException) {
    } catch (cause: CancellationException) {
        // The timeout catch must stay above this one, because it is a subtype. Other cancellations
        // are rethrown, and onReady still runs in finally.
        throw cause
    } catch (ignored: Exception) {
    } finally {
        onReady?.invoke()
    }
}
