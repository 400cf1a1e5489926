/*
 * Renders a scrollable list of notification channel switches under a title and an optional
 * description. Each switch's on state comes from the current tag set combined with the global push
 * switch. Only toggle items that carry both a tag and a tag group are passed to ChannelToggle,
 * along with their tag polarity flag. The private previews feed fixed items and tag sets through
 * the same path.
 */
package com.fenrevia.zeitonline.push.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.push.data.model.DisplayItem
import com.fenrevia.zeitonline.push.ui.common.ChannelToggle
import com.fenrevia.zeitonline.push.ui.common.ScreenWithTitleAndFooter

/**
 * Holds no state of its own: tags and the push flag are only read, so a switch shows a new state
 * only when the caller recomposes this with new arguments.
 */
@Composable
fun NotificationSettingsDetails(
    title: String,
    description: String? = null,
    items: List<DisplayItem>,
    tags: Set<String>,
    arePushNotificationsEnabled: Boolean
) {
    ScreenWithTitleAndFooter(title = title, description = description) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The when has no else branch, so items of any other type, and toggles missing a tag
            // or tag group, emit nothing in their row.
            items(items) { item ->
                when {
                    item.type == "toggle" && item.tag != null && item.tagGroup != null -> {
                        // For tagSetWhenOn == false: toggle is ON when NO corresponding tag exists
                        // For tagSetWhenOn == true/null: toggle is ON when tag exists
                        val isChecked = (
                            when {
                                // Example with push enabled: if tags is {"politics"}, an item
                                // tagged "politics" with tagSetWhenOn false shows off, and the
                                // same item shows on when tags is empty. A null flag falls to the
                                // else branch, which matches true, and is passed as true below.
                                item.tagSetWhenOn == false -> !tags.contains(item.tag)
                                else -> tags.contains(item.tag)
                            }
                        ) && arePushNotificationsEnabled
                        // isEnabled already includes the global switch. With push disabled, every
                        // toggle shows off, even one whose tag is present or whose tagSetWhenOn is
                        // false.
                        ChannelToggle(
                            isEnabled = isChecked,
                            title = item.label,
                            description = item.description,
                            tag = item.tag,
                            tagGroup = item.tagGroup,
                            tagSetWhenOn = item.tagSetWhenOn ?: true
                        )
                    }
                }
            }
        }
    }
}

/**
 * Politik and Sport find their tags in the set, while Wissenschaft is the only item whose tag is
 * absent.
 */
@Preview(showBackground = true, name = "Notification Settings Details - Multiple Toggles")
@Composable
private fun NotificationSettingsDetailsLightMultipleTogglesPreview() {
    MaterialTheme {
        NotificationSettingsDetails(
            title = "Politik & Wirtschaft",
            description = "Aktuelle Themen und Hintergründe",
            items = previewDisplayItems(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * With an empty tag set, every item's tag is absent, so each switch follows its absent-tag rule.
 */
@Preview(showBackground = true, name = "Notification Settings Details - Empty Tags")
@Composable
private fun NotificationSettingsDetailsLightEmptyTagsPreview() {
    MaterialTheme {
        NotificationSettingsDetails(
            title = "Sport",
            description = "Live-Ergebnisse und Highlights",
            items = previewDisplayItems(),
            tags = emptySet(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * Passes the same arguments as the first preview.
 */
@Preview(showBackground = true, name = "Notification Settings Details - Multiple Toggles Dark")
@Composable
private fun NotificationSettingsDetailsDarkMultipleTogglesPreview() {
    MaterialTheme {
        NotificationSettingsDetails(
            title = "Politik & Wirtschaft",
            description = "Aktuelle Themen und Hintergründe",
            items = previewDisplayItems(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true
        )
    }
}

@Preview(showBackground = true, name = "Notification Settings Details - Empty Tags Dark")
@Composable
private fun NotificationSettingsDetailsDarkEmptyTagsPreview() {
    MaterialTheme {
        NotificationSettingsDetails(
            title = "Sport",
            description = "Live-Ergebnisse und Highlights",
            items = previewDisplayItems(),
            tags = emptySet(),
            arePushNotificationsEnabled = true
        )
    }
}

/**
 * All three items are toggles in the "topics" group with both tag and tagGroup set, so each one
 * passes the filter and renders a switch.
 */
private fun previewDisplayItems(): List<DisplayItem> {
    return listOf(
        DisplayItem(
            type = "toggle",
            label = "Politik",
            description = "Nachrichten aus der Politik",
            tagGroup = "topics",
            tag = "politics"
        ),
        DisplayItem(
            type = "toggle",
            label = "Sport",
            description = "Aktuelles aus dem Sport",
            tagGroup = "topics",
            tag = "sports"
        ),
        DisplayItem(
            type = "toggle",
            label = "Wissenschaft",
            description = "Neues aus Forschung und Technik",
            tagGroup = "topics",
            tag = "science"
        )
    )
}

/**
 * Holds two of the three preview tags, so "science" stays absent.
 */
private fun previewEnabledTags(): Set<String> {
    return setOf("politics", "sports")
}
