/*
 * Renders a podcast information box from a flat list of typed metadata rows. CpPodcastInfoSection
 * takes the first genres, description and distribution-channels rows by their type string and
 * gives each one its own subsection. Every other row goes, in its original order, to
 * MetadataKeyValueList. Blocks always appear in a fixed order (genres, description, subscribe
 * buttons, key/value list). Every tap on a subscribe button, channel link or contact email goes to
 * the single onLinkClick callback from the caller.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CpPodcastDistributionChannelViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CpPodcastMetadataRowViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.HeadedArea

/**
 * These keys are compared exactly, including case, with each row's type. A row whose type differs
 * only in case is not given a subsection and lands in the generic key/value list.
 */
private const val METADATA_ROW_TYPE_DESCRIPTION = "description"

private const val METADATA_ROW_TYPE_GENRES = "genres"

/**
 * Contact email rows are not pulled out into a subsection. They stay in the generic list, where
 * only their content becomes clickable.
 */
private const val METADATA_ROW_TYPE_CONTACT_EMAIL = "contact_email"

private const val METADATA_ROW_TYPE_DISTRIBUTION_CHANNELS = "distribution_channels"

/**
 * Kompakte Podcast-Info-Box mit Unterabschnitten für Genres, Beschreibung, Kontakt und Plattformlinks.
 * Trennt die einzelnen Blöcke visuell durch Trennlinien.
 *
 * @param areaTitle Überschrift der HeadedArea.
 * @param rows Metadatenzeilen, die je nach Typ in Unterabschnitten dargestellt werden.
 * @param modifier Modifier für das Host-Element.
 * @param padding Interner Abstand für Inhalte und Überschrift.
 * @param onLinkClick Klickhandler für aktive Links.
 */
@Composable
fun CpPodcastInfoSection(
    areaTitle: String?,
    rows: List<CpPodcastMetadataRowViewState>,
    modifier: Modifier = Modifier,
    padding: Dp = 24.dp,
    onLinkClick: (url: String) -> Unit = {},
) {
    // Only the first row of each special type is shown. Later rows of the same type are lost,
    // because the filter below removes every row of these three types.
    val genresRow = rows.firstOrNull { it.type == METADATA_ROW_TYPE_GENRES }
    val descriptionRow = rows.firstOrNull { it.type == METADATA_ROW_TYPE_DESCRIPTION }
    val distributionChannelsRow = rows.firstOrNull { it.type == METADATA_ROW_TYPE_DISTRIBUTION_CHANNELS }
    // This holds everything else, such as contact_email and unknown types, in input order.
    val metadataRows = rows.filterNot {
        it.type == METADATA_ROW_TYPE_GENRES ||
            it.type == METADATA_ROW_TYPE_DESCRIPTION ||
            it.type == METADATA_ROW_TYPE_DISTRIBUTION_CHANNELS
    }

    HeadedArea(
        modifier = modifier,
        headerText = areaTitle ?: "Informationen zum Podcast",
        spacer = padding,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            genresRow?.let { row ->
                PodcastMetadataSubsection(
                    label = row.title ?: "Podcastgenres",
                ) {
                    GenreChips(content = row.content)
                }
                // A divider is drawn only if some later block will render. For example, with only
                // genres and description present, there is one divider between them and none at
                // the end. The genres label still shows even when GenreChips draws nothing.
                if (descriptionRow != null || distributionChannelsRow != null || metadataRows.isNotEmpty()) {
                    SectionDivider()
                }
            }

            descriptionRow?.let { row ->
                PodcastMetadataSubsection(
                    label = row.title ?: "Info",
                ) {
                    Text(
                        text = row.content.orEmpty(),
                        style = TextStyles.gothicRegular.copy(
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                        ),
                        color = Color.text100,
                        maxLines = Int.MAX_VALUE,
                    )
                }
                if (distributionChannelsRow != null || metadataRows.isNotEmpty()) {
                    SectionDivider()
                }
            }

            distributionChannelsRow?.let { row ->
                PodcastMetadataSubsection(
                    label = row.title ?: "Podcast Abonnieren",
                ) {
                    SubscribeButtons(
                        channels = row.channels.orEmpty(),
                        onLinkClick = onLinkClick,
                    )
                }
                if (metadataRows.isNotEmpty()) {
                    SectionDivider()
                }
            }

            if (metadataRows.isNotEmpty()) {
                MetadataKeyValueList(rows = metadataRows, onLinkClick = onLinkClick)
            }
        }
    }
}

@Composable
private fun PodcastMetadataSubsection(
    label: String,
    content: @Composable () -> Unit,
) {
    // The label and its content are 12dp apart.
    Column(verticalArrangement = Arrangement.spacedBy(space = 12.dp)) {
        Text(
            text = label,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
            color = Color.text55,
        )
        content()
    }
}

@Composable
private fun SectionDivider() {
    // This adds 16dp above and below the line, so the distance between blocks depends on this
    // padding and not on the column arrangement.
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 16.dp),
        thickness = 1.dp,
        color = Color.background10,
    )
}

@Composable
private fun GenreChips(content: String?) {
    // Example: " Politik, ,Kultur " splits into " Politik", " ", "Kultur ". Trimming gives
    // "Politik", "", "Kultur", and the filter drops the blank one, leaving two chips.
    val genres = content
        ?.split(",")
        ?.map { it.trim() }
        ?.filter { it.isNotEmpty() }
        .orEmpty()

    // With null or all-blank content, nothing is drawn below the subsection label.
    if (genres.isEmpty()) {
        return
    }

    // A Row does not wrap, so all chips share a single line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        genres.forEach { genre ->
            Text(
                text = genre,
                modifier = Modifier
                    .background(
                        color = Color.background10,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                color = Color.text100,
            )
        }
    }
}

@Composable
private fun SubscribeButtons(
    channels: List<CpPodcastDistributionChannelViewState>,
    onLinkClick: (url: String) -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(space = 8.dp)) {
        channels.forEach { channel ->
            val url = channel.url ?: return@forEach
            // The visible label and the icon's content description fall back to the raw URL.
            val label = channel.title ?: url
            // The id is lowercased before matching, so "Apple", "apple" and "iTunes" all get the
            // Apple icon. A null or unrecognised id gives a text-only button.
            val icon = when (channel.id?.lowercase()) {
                "spotify" -> R.drawable.zon_spotify
                "deezer" -> R.drawable.ic_deezer
                "itunes", "apple" -> R.drawable.zon_apple_podcast
                else -> null
            }
            Row(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(Color.background10)
                    .clickable { onLinkClick(url) }
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = label,
                        modifier = Modifier.size(24.dp),
                        tint = Color.Unspecified,
                    )
                    // The spacer sits inside the icon branch, so text-only buttons start without a
                    // leading gap.
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = label,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                    color = Color.text100,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
private fun MetadataKeyValueList(
    rows: List<CpPodcastMetadataRowViewState>,
    onLinkClick: (url: String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Dividers go only between entries, never before the first one. They use 12dp padding,
        // which is tighter than the 16dp between blocks.
        rows.forEachIndexed { index, metadataRow ->
            if (index > 0) {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 1.dp,
                    color = Color.background10,
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(space = 4.dp)) {
                // A row without a title shows only its value and links.
                metadataRow.title?.let {
                    Text(
                        text = it,
                        style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                        color = Color.text55,
                    )
                }
                metadataRow.content?.let { value ->
                    Text(
                        text = value,
                        modifier = if (metadataRow.type == METADATA_ROW_TYPE_CONTACT_EMAIL) {
                            Modifier.clickable { onLinkClick(value) }
                        } else {
                            Modifier
                        },
                        style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                        color = Color.text100,
                    )
                }
                // Channels on generic rows show as plain clickable text instead of buttons.
                // Entries without a URL are skipped, as in SubscribeButtons.
                metadataRow.channels?.forEach { channel ->
                    val url = channel.url ?: return@forEach
                    Text(
                        text = channel.title ?: url,
                        modifier = Modifier.clickable { onLinkClick(url) },
                        style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                        color = Color.text100,
                    )
                }
            }
        }
    }
}
