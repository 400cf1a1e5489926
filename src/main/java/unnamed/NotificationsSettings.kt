/*
 * Renders a notification settings screen from a list of settings sections, each drawn as a titled,
 * bordered card of toggles and navigation links. NotificationsScreen passes every section, the
 * shared set of subscribed tags and the global push flag to NotificationSection.
 * NotificationSection works out each toggle's checked state from tag membership, inverts it when
 * tagSetWhenOn is false, and ANDs it with the push flag. Navigation links dispatch events through
 * NavigationEventListener. Sample data at the end feeds four previews: light and dark mode, each
 * with tags and push on, or empty tags and push off.
 */
package unnamed

import android.app.NotificationManager
import android.content.res.Configuration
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
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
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
 * Holds no state of its own. The same tags and push flag reach every section, so a change to
 * either recomposes all visible sections.
 */
@Composable
fun NotificationsScreen(
    notificationSettings: List<NotificationSetting>,
    tags: Set<String>,
    arePushNotificationsEnabled: Boolean,
) {
    ScreenWithTitleAndFooter(
        title = "Benachrichtigungen"
    ) {
            // Sections sit 45 dp apart, with 30 dp of padding below the last one.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 30.dp),
                verticalArrangement = Arrangement.spacedBy(45.dp)
            ) {
                // Adds one lazy entry per setting. No key is given, so entries are identified by
                // their position in the list.
                items(notificationSettings) { section ->
                    NotificationSection(
                        setting = section,
                        tags = tags,
                        arePushNotificationsEnabled = arePushNotificationsEnabled
                    )
                }
            }
    }
}

/**
 * Draws one section: its title, then a rounded card whose border colour shows whether anything in
 * the section is active. Each display item becomes a ChannelToggle or a ChannelNavigationLink.
 * Items of any other type render nothing.
 */
@Composable
fun NotificationSection(
    setting: NotificationSetting,
    tags: Set<String>,
    arePushNotificationsEnabled: Boolean,
) {
    // Highlights the section border when any toggle is active or a navigation link exists
    val hasPushNotificationsEnabled = setting.displayItems.any {
        (it.type == "toggle" && it.tag != null && arePushNotificationsEnabled &&
            (if (it.tagSetWhenOn == false) !tags.contains(it.tag) else tags.contains(it.tag))) || it.type == "navigationLink"
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The section title sits outside the card, 16 dp above it.
        Text(
            text = setting.sectionTitle,
            style = TextStyles.gothicBold.copy(
                color = Color.text100,
                fontSize = 18.sp
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    if (hasPushNotificationsEnabled) {
                        // A single navigationLink item makes the check above true, whatever the
                        // push flag or tags are. So both preview sections always get this colour,
                        // even with empty tags and push off.
                        Color.text55
                    } else {
                        // Used only when no toggle is effectively on and the section has no
                        // navigation link. An example is a section made only of toggles while push
                        // is disabled.
                        Color.border70
                    },
                    RoundedCornerShape(8.dp)
                )
                .background(Color.background0, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The index is used only for the divider decision below.
                setting.displayItems.forEachIndexed { index, displayItem ->
                    when (displayItem.type) {
                         "toggle" -> {
                             // A toggle that lacks either tag or tagGroup is skipped entirely. It
                             // still counts towards lastIndex, so dividers follow positions in
                             // displayItems, not the rows actually drawn.
                             if (displayItem.tag != null && displayItem.tagGroup != null) {
                                ChannelToggle(
                                    isChecked = if (displayItem.tagSetWhenOn != null && !displayItem.tagSetWhenOn) {
                                        !tags.contains(displayItem.tag)
                                    } else {
                                        tags.contains(displayItem.tag)
                                    } && arePushNotificationsEnabled,
                                    title = displayItem.label,
                                    description = displayItem.description,
                                    tag = displayItem.tag,
                                    setTag = if (displayItem.tagSetWhenOn != null && !displayItem.tagSetWhenOn) {
                                        false
                                    } else {
                                        true
                                    },
                                    tagGroup = displayItem.tagGroup,
                                    isDividerDisplayed = index != setting.displayItems.lastIndex,
                                )
                            }
                        }

                        "navigationLink" -> {
                            // destinationPage takes precedence over deepLink. If both are present,
                            // only the details page is opened.
                            ChannelNavigationLink(
                                title = displayItem.label,
                                description = displayItem.description,
                                onNavigateToDestinationPage = if (displayItem.destinationPage != null) {
                                    {
                                        // Carries the section id along with the page, so the
                                        // details screen knows which setting it belongs to.
                                        NavigationEventListener.dispatch(NavigationEvent.OpenNotificationSettingsDetails(setting.id, displayItem.destinationPage))
                                    }
                                } else if (displayItem.deepLink != null) {
                                    {
                                        NavigationEventListener.dispatch(NavigationEvent.NavigateDeepLinkTab(displayItem.deepLink))
                                    }
                                } else {
                                    // Neither target is set, so the link gets no callback.
                                    null
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two sample sections. "Allgemein" has two toggles that set their tag when on, plus a link.
 * "Spezial" has one inverted toggle (tagSetWhenOn false) plus a link. Both destination pages have
 * no items.
 */
internal fun previewNotificationSettings(): List<NotificationSetting> = listOf(
    NotificationSetting(
        id = "general",
        type = "section",
        sectionTitle = "Allgemein",
        platform = AndroidNotificationChannel(
            channelId = "general",
            importance = NotificationManager.IMPORTANCE_DEFAULT
        ),
        displayItems = listOf(
            DisplayItem(
                type = "toggle",
                label = "Breaking News",
                description = "Aktuelle Eilmeldungen auf dein Gerät",
                tagGroup = "news",
                tag = "breaking",
                tagSetWhenOn = true
            ),
            DisplayItem(
                type = "toggle",
                label = "Morgendliche Übersicht",
                description = "Die wichtigsten Meldungen am Morgen",
                tagGroup = "news",
                tag = "morning",
                tagSetWhenOn = true
            ),
            DisplayItem(
                type = "navigationLink",
                label = "Themen",
                description = "Lieblings-Themen auswählen",
                destinationPage = DestinationPage(
                    title = "Themen",
                    displayItems = emptyList()
                )
            )
        )
    ),
    NotificationSetting(
        id = "specials",
        type = "section",
        sectionTitle = "Spezial",
        platform = AndroidNotificationChannel(
            channelId = "specials",
            importance = NotificationManager.IMPORTANCE_HIGH
        ),
        displayItems = listOf(
            DisplayItem(
                type = "toggle",
                label = "Newsletter-Begleitung",
                description = "Hinweise zu neuen Ausgaben",
                tagGroup = "newsletter",
                tag = "weekly_digest",
                tagSetWhenOn = false
            ),
            DisplayItem(
                type = "navigationLink",
                label = "Podcasts",
                description = "Folge deinen Lieblings-Podcasts",
                destinationPage = DestinationPage(
                    title = "Podcasts",
                    displayItems = emptyList()
                )
            )
        )
    )
)

/**
 * With this set, both "Allgemein" toggles read as checked. weekly_digest is absent, so its
 * inverted toggle also reads as checked when push is on.
 */
internal fun previewEnabledTags(): Set<String> = setOf("breaking", "morning")

/**
 * Light mode with the sample tags and push enabled.
 */
@Preview(name = "NotificationsScreen – light", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
private fun NotificationsScreenLightMultipleSectionsPreview() {
    MaterialTheme {
        NotificationsScreen(notificationSettings = previewNotificationSettings(), tags = previewEnabledTags(), arePushNotificationsEnabled = true)
    }
}

/**
 * Light mode with empty tags and push disabled. Every toggle is unchecked, but both cards still
 * show the highlighted border because each contains a navigation link.
 */
@Preview(name = "NotificationsScreen – light empty tags", uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
private fun NotificationsScreenLightEmptyTagsPreview() {
    MaterialTheme {
        NotificationsScreen(notificationSettings = previewNotificationSettings(), tags = emptySet(), arePushNotificationsEnabled = false)
    }
}

/**
 * Dark-mode counterpart of the light preview with tags and push enabled.
 */
@Preview(name = "NotificationsScreen – dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun NotificationsScreenDarkMultipleSectionsPreview() {
    MaterialTheme {
        NotificationsScreen(notificationSettings = previewNotificationSettings(), tags = previewEnabledTags(), arePushNotificationsEnabled = true)
    }
}

/**
 * Dark-mode counterpart of the empty-tags preview with push disabled.
 */
@Preview(name = "NotificationsScreen – dark empty tags", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun NotificationsScreenDarkEmptyTagsPreview() {
    MaterialTheme {
        NotificationsScreen(notificationSettings = previewNotificationSettings(), tags = emptySet(), arePushNotificationsEnabled = false)
    }
}
