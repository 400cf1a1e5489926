package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CommentInfo
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Subline

import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

class SublineMapper @Inject constructor() {
    /**
     * Returns null only when byline, date and comments are all null. Otherwise a subline is built,
     * even if some of its parts are missing.
     */
    fun map(centerPageNetworkItem: CenterPageNetworkItem): Subline? {
        if (hasNoSublineData(centerPageNetworkItem)) {
            return null
        }

        val sublineText = buildSublineString(centerPageNetworkItem)
        return Subline(
            text = sublineText,
            commentInfo = mapCommentInfo(
                sublineLength = sublineText.length,
                comments = centerPageNetworkItem.comments
            )
        )
    }

    /**
     * The parts are joined by four spaces in a fixed order: time, byline, comments label. Null or
     * blank parts are dropped, so the comments label is always last when present.
     */
    private fun buildSublineString(centerPageNetworkItem: CenterPageNetworkItem): String {
        val formattedTimestamp = formatRelativeTime(centerPageNetworkItem.dateFirstPublished)
        val byline = centerPageNetworkItem.byline
        val commentsLabel = centerPageNetworkItem.comments?.label
            ?: centerPageNetworkItem.comments?.count

        val components = listOf(formattedTimestamp, byline, commentsLabel)
            .filterNot { it.isNullOrBlank() }
            .map { it.toString() }

        return components.joinToString("    ")
    }

    /**
     * dateString must be an ISO zoned date-time, or parse throws DateTimeParseException. Age is
     * measured in the timestamp's own zone and truncated. For example, 150 minutes gives "Vor 2
     * Stunden". Anything under one minute, including a future time, reads "Vor 1 Minute".
     */
    private fun formatRelativeTime(dateString: String): String {
        val isoFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
        val parsedDate = ZonedDateTime.parse(dateString, isoFormatter)
        val now = ZonedDateTime.now(parsedDate.zone)
        val duration = Duration.between(parsedDate, now)

        return when {
            duration.toMinutes() < 1 -> "Vor 1 Minute"
            duration.toMinutes() < 60 -> "Vor ${duration.toMinutes()} Minuten"
            duration.toHours() < 24 -> "Vor ${duration.toHours()} Stunden"
            else -> "Vor ${duration.toDays()} Tage"
        }
    }

    private fun mapCommentInfo(
        sublineLength: Int,
        comments: CommentsNetworkData?
    ): CommentInfo? {
        // The comments label is the last part of the subline, so its range ends at the subline's end
        return if (comments?.url != null) {
            // For example, a subline of length 30 and a label of length 12 give 18..30.
            CommentInfo(
                commentsCells = (sublineLength - comments.label.length)..sublineLength,
                url = comments.url,
                label = comments.count
            )

        } else null
    }

    private fun hasNoSublineData(centerPageNetworkItem: CenterPageNetworkItem): Boolean {
        return centerPageNetworkItem.run {
            byline == null && date == null && comments == null
        }
    }
}
