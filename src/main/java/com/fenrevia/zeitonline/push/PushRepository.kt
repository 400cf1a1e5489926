/*
 * Holds two observable sets of push notification tags: followings UUIDs and regular tags. Regular
 * tags are loaded from SharedPreferences when the repository is built and written back after every
 * add or remove. Followings tags start empty and are filled either by an asynchronous fetch from
 * airshipHelper or by replaying the set cached under the current user's SSO id. Clearing empties
 * the state first, then removes each tag from the "followings" group.
 */
package com.fenrevia.zeitonline.push

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class PushRepository @Inject constructor(
    private val airshipHelper: AirshipHelper,
    private val userService: UserService,
    private val appScope: CoroutineScope,
    @ApplicationContext private val context: Context,
) {
    companion object {
        const val PUSH_SHARED_PREFS = "push_shared_preferences"
        const val CACHED_PUSH_TAGS_KEY = "cached_airship_tags"
    }

    private val followingsNotificationsTagsStateFlowInternal = MutableStateFlow(emptySet<String>())
    val followingsNotificationsTagsStateFlow: StateFlow<Set<String>> = followingsNotificationsTagsStateFlowInternal.asStateFlow()

    /**
     * Read synchronously from preferences during construction, so the flow holds the cached tags
     * before any collector subscribes.
     */
    private val regularNotificationTagsStateFlowInternal = MutableStateFlow(getCachedRegularTags())
    val regularNotificationTagsStateFlow: StateFlow<Set<String>> = regularNotificationTagsStateFlowInternal.asStateFlow()

    fun fetchFollowingsNotifications() {
        // Runs on appScope so callers return at once; the fetched set replaces the whole value,
        // dropping any tags added locally before it completes.
        appScope.launch {
            val notifications = airshipHelper.fetchFollowingsNotifications()
            followingsNotificationsTagsStateFlowInternal.value = notifications
        }
    }

    fun addFollowingsNotificationTag(uuid: String) {
        // Set addition, so adding a UUID that is already present leaves the value equal and emits
        // nothing.
        followingsNotificationsTagsStateFlowInternal.value = followingsNotificationsTagsStateFlowInternal.value + uuid
    }

    fun removeFollowingsNotificationTag(uuid: String) {
        followingsNotificationsTagsStateFlowInternal.value = followingsNotificationsTagsStateFlowInternal.value - uuid
    }

    fun addRegularNotificationTag(tag: String) {
        // A copy is changed and then assigned; changing the held set in place would give StateFlow
        // an equal value, so no update would be emitted.
        val tags = regularNotificationTagsStateFlowInternal.value.toMutableSet().apply { add(tag) }
        regularNotificationTagsStateFlowInternal.value = tags
        cacheRegularPushTags(tags)
    }

    fun removeRegularNotificationTag(tag: String) {
        val tags = regularNotificationTagsStateFlowInternal.value.toMutableSet().apply { remove(tag) }
        regularNotificationTagsStateFlowInternal.value = tags
        cacheRegularPushTags(tags)
    }

    private fun getSharedPrefs(): SharedPreferences {
        return context.getSharedPreferences(PUSH_SHARED_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * Each cached UUID is added under the "followings" group and into local state; with no SSO id
     * the cached set is empty and nothing happens.
     */
    fun syncNotificationUuidsWithLocalStorage() {
        val notificationUuidsList = getCachedFollowingPushTags()
        for (uuid in notificationUuidsList) {
            airshipHelper.addTag("followings", uuid)
            addFollowingsNotificationTag(uuid)
        }
    }

    private fun cacheRegularPushTags(tags: Set<String>) {
        val editor = getSharedPrefs().edit()
        editor.putStringSet(CACHED_PUSH_TAGS_KEY, tags)?.apply()
        editor.apply()
    }

    fun getCachedRegularTags(): Set<String> = getSharedPrefs().getStringSet(CACHED_PUSH_TAGS_KEY, emptySet()) ?: emptySet()

    fun cacheFollowingPushTags(uuids: Set<String>) {
        // Without an SSO id nothing is stored, because the key is built per user, e.g.
        // "user_notification_uuids_42".
        userService.getUserSsoId()?.let {
            getSharedPrefs().edit {
                putStringSet("user_notification_uuids_$it", uuids)
            }
        }
    }

    fun getCachedFollowingPushTags(): Set<String> {
        return userService.getUserSsoId()?.let {
            getSharedPrefs().getStringSet("user_notification_uuids_$it", emptySet()) ?: emptySet()
        } ?: emptySet()
    }

    fun deleteAllNotificationUuids() {
        // The snapshot is taken before clearing, so the loop still has the UUIDs to remove.
        val uuidsList = followingsNotificationsTagsStateFlowInternal.value
        followingsNotificationsTagsStateFlowInternal.value = emptySet()
        for (uuid in uuidsList) {
            airshipHelper.removeTag("followings", uuid)
        }
    }
}
