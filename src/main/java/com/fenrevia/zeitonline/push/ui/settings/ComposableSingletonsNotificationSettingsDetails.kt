/*
 * Four Compose previews render NotificationSettingsDetails as a topic list and as a podcast list,
 * each in a light and a dark theme. They all take their rows from previewDisplayItems(). Only the
 * topic variants pass a selection, which comes from previewEnabledTags().
 */
package com.fenrevia.zeitonline.push.ui.settings

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Every preview passes arePushNotificationsEnabled = true; none shows the disabled state.
 */
@Preview(name = "Light · Topic list", showBackground = true)
@Composable
private fun NotificationSettingsDetailsTopicsLightPreview() {
    // The topic variant passes a description and a non-empty tag set, so it shows the header text
    // and the list with a selection.
    NotificationSettingsDetails(
        title = "Themen",
        description = "Wähle deine Lieblings-Themen",
        items = previewDisplayItems(),
        tags = previewEnabledTags(),
        arePushNotificationsEnabled = true,
    )
}

/**
 * The podcast variant passes a null description and an empty selection, so these previews also cover
 * those inputs, not only the topic case.
 */
@Preview(name = "Light · Podcast list", showBackground = true)
@Composable
private fun NotificationSettingsDetailsPodcastsLightPreview() {
    // The items are the same as in the topic preview, so the two differ only in title, description
    // and tags.
    NotificationSettingsDetails(
        title = "Podcasts",
        description = null,
        items = previewDisplayItems(),
        tags = emptySet(),
        arePushNotificationsEnabled = true,
    )
}

/**
 * The dark previews use the same arguments as the light ones and differ only in uiMode, so a
 * change to a light preview should also be made to its dark twin.
 */
@Preview(name = "Dark · Topic list", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun NotificationSettingsDetailsTopicsDarkPreview() {
    NotificationSettingsDetails(
        title = "Themen",
        description = "Wähle deine Lieblings-Themen",
        items = previewDisplayItems(),
        tags = previewEnabledTags(),
        arePushNotificationsEnabled = true,
    )
}

/**
 * Keep the null description and empty tag set here in step with the light podcast preview.
 */
@Preview(name = "Dark · Podcast list", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun NotificationSettingsDetailsPodcastsDarkPreview() {
    NotificationSettingsDetails(
        title = "Podcasts",
        description = null,
        items = previewDisplayItems(),
        tags = emptySet(),
        arePushNotificationsEnabled = true,
    )
}
