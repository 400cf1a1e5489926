/*
 * Builds the notification settings shown on the notifications screen and keeps them in a Compose
 * state holder. The holder starts from the cached config and is replaced whenever the config, the
 * followed podcast teasers or the volume-audio follow flag emits. Each emission runs
 * enrichNotificationSettingsWithFollowedPodcasts, which passes every setting through unchanged
 * except the followings section. That section's items are rebuilt from toggles made by
 * buildFollowingDisplayItems. Teasers whose data is not loaded get an empty label, and a fetch is
 * started for them.
 */
package com.fenrevia.zeitonline.push.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.push.data.model.DestinationPage
import com.fenrevia.zeitonline.push.data.model.DisplayItem
import com.fenrevia.zeitonline.push.data.model.NotificationSetting
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class NotificationsViewModel @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val configRepository: ConfigRepository,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    /**
     * Seeded synchronously from the current config so the screen has a value before the first flow
     * emission. It is an empty list when no config is cached yet.
     */
    private val stateHolder: NotificationsState = NotificationsState(
        mutableStateOf(configRepository.getCurrentConfig()?.notificationSettings ?: emptyList())
    )

    init {
        // combine emits only after each of the three flows has emitted once, then re-runs the
        // enrichment on any later emission from any of them. Null configs are dropped first, and
        // collection lasts until the ViewModel scope is cancelled.
        viewModelScope.launch {
            combine(
                configRepository.configFlow.filterNotNull(),
                bookmarkRepository.followedPodcastTeasersFlow,
                bookmarkRepository.followsVolumeAudioFlow,
            ) { config, allTeasers, followsVolumeAudio ->
                enrichNotificationSettingsWithFollowedPodcasts(config, allTeasers, followsVolumeAudio)
            }.collect { enriched ->
                stateHolder.notificationSettings.value = enriched
            }
        }
    }

    /**
     * Returns the same holder instance on every call, so callers observe the state the init
     * collector writes into.
     */
    fun getStateHolder(): NotificationsState = stateHolder

    private fun enrichNotificationSettingsWithFollowedPodcasts(
        config: Config,
        allTeasers: List<Teaser>,
        followsVolumeAudio: Boolean,
    ): List<NotificationSetting> {
        // Followed podcasts appear only when the config lists the podcast type among its
        // push-enabled following types; otherwise no teaser toggles are built.
        val pushEnabledTypes = config.pushEnabledFollowingTypes ?: emptyList()
        val followedPodcastTeasers = if (pushEnabledTypes.contains(FOLLOWING_TYPE_PODCAST)) {
            // The volume-audio teaser is excluded because buildFollowingDisplayItems adds its own
            // toggle for it when followsVolumeAudio is true, so keeping it here would list it
            // twice.
            allTeasers.filter { it.uuid != VOLUME_AUDIO_UUID }
        } else {
            emptyList()
        }
        return config.notificationSettings.map { setting ->
            if (setting.type != NOTIFICATION_SETTING_TYPE_FOLLOWINGS) {
                setting
            } else {
                val originalDisplayItems = setting.displayItems
                val podcastItems = buildFollowingDisplayItems(followedPodcastTeasers, followsVolumeAudio)
                // Example: podcast type not enabled and followsVolumeAudio false gives zero items.
                // The section then becomes a single navigation link to the audio tab with the
                // empty-followings text.
                if (podcastItems.isEmpty()) {
                    val emptyHintItem = DisplayItem(
                        type = "navigationLink",
                        label = setting.sectionTitle,
                        description = ZeitApplication.instance.applicationContext.getString(
                            com.fenrevia.zeitonline.R.string.notifications_followings_empty
                        ),
                        deepLink = "zeitapp://tab/audio/",
                    )
                    NotificationSetting(
                        setting.id,
                        setting.type,
                        setting.sectionTitle,
                        setting.androidNotificationChannel,
                        listOf(emptyHintItem),
                    )
                } else {
                    // When the config supplies a wrapper item, only its first item is kept, and
                    // the toggles go into its destination page; any further original items are
                    // dropped. A missing page title becomes an empty string.
                    if (originalDisplayItems.isNotEmpty()) {
                        val originalDisplayItem = originalDisplayItems.first()
                        val updatedPage = DestinationPage(
                            title = originalDisplayItem.destinationPage?.title ?: "",
                            items = podcastItems,
                        )
                        val updatedDisplayItem = DisplayItem(
                            type = originalDisplayItem.type,
                            label = originalDisplayItem.label,
                            description = originalDisplayItem.description,
                            tagGroup = originalDisplayItem.tagGroup,
                            tag = originalDisplayItem.tag,
                            tagSetWhenOn = originalDisplayItem.tagSetWhenOn,
                            destinationPage = updatedPage,
                        )
                        NotificationSetting(
                            setting.id,
                            setting.type,
                            setting.sectionTitle,
                            setting.androidNotificationChannel,
                            listOf(updatedDisplayItem),
                        )
                    } else {
                        // Without a wrapper item, the toggles become the section's items directly.
                        NotificationSetting(
                            setting.id,
                            setting.type,
                            setting.sectionTitle,
                            setting.androidNotificationChannel,
                            podcastItems,
                        )
                    }
                }
            }
        }
    }

    private fun buildFollowingDisplayItems(
        podcastTeasers: List<Teaser>,
        followsVolumeAudio: Boolean,
    ): List<DisplayItem> {
        // The volume-audio toggle comes first, then one toggle per teaser in input order.
        val displayItems = mutableListOf<DisplayItem>()
        if (followsVolumeAudio) {
            displayItems.add(
                DisplayItem(
                    type = "toggle",
                    label = appContext.getString(com.fenrevia.zeitonline.R.string.notifications_volume_audio_title),
                    description = appContext.getString(com.fenrevia.zeitonline.R.string.notifications_volume_audio_description),
                    tagGroup = "followings",
                    tag = VOLUME_AUDIO_UUID,
                )
            )
        }
        for (teaser in podcastTeasers) {
            val title = when (teaser) {
                is Teaser.Filled -> teaser.title
                else -> {
                    // Teaser data not loaded yet: request it and show an empty label for now
                    viewModelScope.launch {
                        bookmarkRepository.fetchPodcastTeaser(teaser.uuid)
                    }
                    ""
                }
            }
            // Each toggle is tagged with the teaser uuid in the "followings" group, the same group
            // as the volume-audio toggle.
            displayItems.add(
                DisplayItem(
                    type = "toggle",
                    label = title,
                    description = appContext.getString(com.fenrevia.zeitonline.R.string.notifications_podcast_description),
                    tagGroup = "followings",
                    tag = teaser.uuid,
                )
            )
        }
        return displayItems
    }

    companion object {
        private const val NOTIFICATION_SETTING_TYPE_FOLLOWINGS = "following-notifications"
        private const val FOLLOWING_TYPE_PODCAST = "podcast"
        private const val VOLUME_AUDIO_UUID = "18ba93e7-54a4-4cc4-8c76-05ee063382db"
    }
}
