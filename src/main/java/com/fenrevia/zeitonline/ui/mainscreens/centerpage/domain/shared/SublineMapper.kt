/*
 * Builds a teaser's subline from a center page item: a German relative timestamp, the byline and a
 * comments label joined into one string, plus optional comment link info. map first rejects items
 * that have none of these sources, then builds the string, then passes its length to
 * mapCommentInfo. That range math relies on the comments text being the last part joined.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared

import com.fenrevia.zeitonline.shared.extensions.formatISO8601ToGermanRelativeTime
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CommentInfo
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Subline

import javax.inject.Inject

class SublineMapper @Inject constructor() {
    /**
     * Returns null only when byline, dateFirstPublished and comments are all null. Otherwise a
     * subline is built, even if some of its parts are missing.
     */
    fun map(centerPageNetworkItem: CenterPageNetworkItem): Subline? {
        if (hasNoSublineData(centerPageNetworkItem)) {
            return null
        }

        // The finished text's length is needed before the comment range can be computed, so the
        // string is built first.
        val sublineText = buildSublineString(centerPageNetworkItem)
        return Subline(
            text = sublineText,
            commentInfo = mapCommentInfo(
                sublineLength = sublineText.length,
                comments = centerPageNetworkItem.comments
            )
        )
    }

    private fun buildSublineString(centerPageNetworkItem: CenterPageNetworkItem): String {
        val formattedTimestamp = centerPageNetworkItem.dateFirstPublished?.formatISO8601ToGermanRelativeTime()
        val byline = centerPageNetworkItem.byline
        // When there is no label, the comments count is used as the text instead.
        val commentsLabel = centerPageNetworkItem.comments?.label
            ?: centerPageNetworkItem.comments?.count

        // Null or blank parts are dropped, so the separator is never doubled or left dangling;
        // with no byline the result is just the timestamp, four spaces and the comments text.
        val components = listOf(formattedTimestamp, byline, commentsLabel)
            .filterNot { it.isNullOrBlank() }
            .map { it.toString() }

        return components.joinToString("    ")
    }

    private fun mapCommentInfo(
        sublineLength: Int,
        comments: CommentsNetworkData?
    ): CommentInfo? {
        // The comments label is the last part of the subline, so its range ends at the subline's end
        return if (comments?.url != null) {
            // With a subline length of 30 and a label length of 11, the range is 19..30. Comment
            // info exists only when a comments URL is present, even if comments were shown in the
            // text.
            CommentInfo(
                range = (sublineLength - comments.label.length)..sublineLength,
                link = comments.url,
                count = comments.count
            )

        } else null
    }

    private fun hasNoSublineData(centerPageNetworkItem: CenterPageNetworkItem): Boolean {
        return centerPageNetworkItem.run {
            // This checks for null, not blank, unlike the filter in buildSublineString, so blank
            // values still yield a Subline, possibly with empty text.
            byline == null && dateFirstPublished == null && comments == null
        }
    }
}
