/*
 * Renders the push notification settings screen from a list of settings sections, each shown as a
 * titled, bordered box of toggles and navigation links. NotificationsScreen puts the sections in a
 * lazy list and passes the same subscribed-tag set and global push flag to every
 * NotificationSection. A toggle's on-state comes from whether its tag is in that set, inverted
 * when tagSetWhenOn is false, and forced off when push is disabled. Navigation links do not
 * navigate themselves; they dispatch events through NavigationEventListener. Preview functions at
 * the end feed fixed sample sections and tag sets.
 */
package com.fenrevia.zeitonline.push.ui.settings

import android.app.NotificationManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.push.data.model.AndroidNotificationChannel
import com.fenrevia.zeitonline.push.data.model.DestinationPage
import com.fenrevia.zeitonline.push.data.model.DisplayItem
import com.fenrevia.zeitonline.push.data.model.NotificationSetting
import com.fenrevia.zeitonline.push.ui.common.ChannelNavigationLink
import com.fenrevia.zeitonline.push.ui.common.ChannelToggle
import com.fenrevia.zeitonline.push.ui.common.ScreenWithTitleAndFooter

/**
 * Here tags is the set of currently subscribed tags, and arePushNotificationsEnabled gates every
 * toggle on the screen. The 45dp spacing separates sections, and the bottom padding keeps the last
 * section clear of the footer.
 */
@Composable
internal fun NotificationsScreen(
    notificationSettings: List<NotificationSetting>,
    tags: Set<String>,
    arePushNotificationsEnabled: Boolean
) {
    ScreenWithTitleAndFooter(
        title = "Benachrichtigungen"
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(45.dp)
        ) {
            // No key is passed to items, so Compose identifies each section row by its position in
            // the list.
            items(notificationSettings) { channel ->
                NotificationSection(channel, tags, arePushNotificationsEnabled)
            }
        }
    }
}

@Composable
internal fun NotificationSection(
    setting: NotificationSetting,
    tags: Set<String>,
    arePushNotificationsEnabled: Boolean
) {
    // Marks the section as active when any toggle shows on, by the same rule as its switch below,
    // or when the section holds any navigation link at all. For example, the sample "Spezial"
    // section counts as active even with empty tags, because it contains a link.
    val hasActiveToggle = setting.displayItems.any { item ->
        (item.type == "toggle" && item.tag?.let { (if (item.tagSetWhenOn != false) tags.contains(it) else !tags.contains(it)) && arePushNotificationsEnabled } == true) || item.type == "navigationLink"
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = setting.sectionTitle,
            style = TextStyles.gothicBold.copy(
                fontSize = 18.sp,
                color = Color.text100
            )
        )
        // An active section gets the darker text55 outline, and any other section gets border70.
        val borderColor = if (hasActiveToggle) Color.text55 else Color.border70
        // Border and background use the same 8dp rounded shape so the fill does not spill past the
        // corners. Padding comes last, so it insets the content inside both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .background(Color.background0, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The index is only used to hide the divider after the last item. lastIndex counts
                // every display item, so a toggle followed by a link still shows its divider.
                // Items whose type is neither "toggle" nor "navigationLink" render nothing.
                setting.displayItems.forEachIndexed { index, item ->
                    when (item.type) {
                        "toggle" -> {
                            val tag = item.tag
                            val tagGroup = item.tagGroup
                            // A toggle missing either tag or tagGroup is skipped entirely rather
                            // than drawn in a half-configured state.
                            if (tag != null && tagGroup != null) {
                                // A null or true tagSetWhenOn means the toggle is on when the tag
                                // is present, and false means it is on when the tag is absent.
                                // With empty tags, "weekly_digest" (false) shows on and "breaking"
                                // (true) shows off. With push disabled, both show off.
                                val enabled = (if (item.tagSetWhenOn != false) tags.contains(tag) else !tags.contains(tag)) && arePushNotificationsEnabled
                                // The polarity passed here uses the same rule as enabled: true
                                // unless tagSetWhenOn is explicitly false.
                                ChannelToggle(
                                    isEnabled = enabled,
                                    title = item.label,
                                    description = item.description,
                                    tag = tag,
                                    tagGroup = tagGroup,
                                    tagSetWhenOn = item.tagSetWhenOn != false,
                                    shouldIncludeDivider = index != setting.displayItems.lastIndex,
                                )
                            }
                        }

                        "navigationLink" -> {
                            // A destinationPage takes priority over a deepLink. If an item has
                            // neither, onClick is null.
                            val onClick = when {
                                item.destinationPage != null -> {
                                    {
                                        // The section's id becomes the collectionKey, so the
                                        // details page is tied to the section that holds the link.
                                        NavigationEventListener.dispatch(
                                            NavigationEvent.OpenNotificationSettingsDetails(
                                                collectionKey = setting.id,
                                                destinationPage = item.destinationPage
                                            )
                                        )
                                    }
                                }
                                item.deepLink != null -> {
                                    {
                                        NavigationEventListener.dispatch(
                                            NavigationEvent.NavigateDeepLinkTab(item.deepLink)
                                        )
                                    }
                                }
                                else -> null
                            }
                            // onClick is passed through as it is, including null when the item has
                            // neither a destination page nor a deep link.
                            ChannelNavigationLink(
                                title = item.label,
                                description = item.description,
                                onClick = onClick
                            )
                        }
                    }
                }
            }
        }
    }
}

// -------------------- Previews --------------------

private fun previewNotificationSettings(): List<NotificationSetting> = listOf(
    NotificationSetting(
        id = "general",
        type = "section",
        sectionTitle = "Allgemein",
        androidNotificationChannel = AndroidNotificationChannel(id = "general", importance = NotificationManager.IMPORTANCE_DEFAULT),
        displayItems = listOf(
            DisplayItem(type = "toggle", label = "Breaking News", description = "Aktuelle Eilmeldungen auf dein Gerät", tag = "breaking", tagGroup = "news", tagSetWhenOn = true),
            DisplayItem(type = "toggle", label = "Morgendliche Übersicht", description = "Die wichtigsten Meldungen am Morgen", tag = "morning", tagGroup = "news", tagSetWhenOn = true),
            DisplayItem(type = "navigationLink", label = "Themen", description = "Lieblings-Themen auswählen", destinationPage = DestinationPage(title = "Themen", items = emptyList()))
        )
    ),
    NotificationSetting(
        id = "specials",
        type = "section",
        sectionTitle = "Spezial",
        androidNotificationChannel = AndroidNotificationChannel(id = "specials", importance = NotificationManager.IMPORTANCE_HIGH),
        displayItems = listOf(
            DisplayItem(type = "toggle", label = "Newsletter-Begleitung", description = "Hinweise zu neuen Ausgaben", tag = "weekly_digest", tagGroup = "newsletter", tagSetWhenOn = false),
            DisplayItem(type = "toggle", label = "Friedrich Merz: Sein langer Weg zur Macht", description = "Hinweise zu neuen Ausgaben", tag = "podcast_merz", tagGroup = "followings", tagSetWhenOn = false),
            DisplayItem(type = "navigationLink", label = "Podcasts", description = "Folge deinen Lieblings-Podcasts", destinationPage = DestinationPage(title = "Podcasts", items = emptyList()))
        )
    )
)

/**
 * Only the two "Allgemein" tags are subscribed here, so in the populated previews both of those
 * toggles show on. The "Spezial" toggles, whose tagSetWhenOn is false, also show on because their
 * tags are absent.
 */
private fun previewEnabledTags(): Set<String> = setOf("breaking", "morning")

/**
 * The four previews differ only in tag set and background color. All of them keep push enabled, so
 * the toggle states shown depend on the tags alone.
 */
@Preview(name = "NotificationsScreen - Light - Multiple Sections", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationsScreenLightMultipleSectionsPreview() {
    MaterialTheme {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * With no tags, the "Allgemein" toggles show off while the inverted "Spezial" toggles show on.
 */
@Preview(name = "NotificationsScreen - Light - Empty Tags", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun NotificationsScreenLightEmptyTagsPreview() {
    MaterialTheme {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = emptySet(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * The dark variant only changes the preview canvas color, so the section content is the same as in
 * the light preview.
 */
@Preview(name = "NotificationsScreen - Dark - Multiple Sections", showBackground = true, backgroundColor = 0xFF1B1B1E)
@Composable
private fun NotificationsScreenDarkMultipleSectionsPreview() {
    MaterialTheme {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * This combines the dark canvas with an empty tag set. The toggle states match the light
 * empty-tags preview.
 */
@Preview(name = "NotificationsScreen - Dark - Empty Tags", showBackground = true, backgroundColor = 0xFF1B1B1E)
@Composable
private fun NotificationsScreenDarkEmptyTagsPreview() {
    MaterialTheme {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = emptySet(),
            arePushNotificationsEnabled = true
        )
    }
}
