/*
 * Models whether comments are available and, when enabled, turns the count into a short German
 * thousands label.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import kotlin.math.roundToInt

sealed class CommentState {

    object Disabled : CommentState()

    data class Enabled(val commentCount: Int) : CommentState() {

        val commentString: String
            get() = when {
                commentCount in 1..999 -> commentCount.toString()
                commentCount in 1_000..1_099 -> "1 Tsd."
                // For example, 1,234 becomes 1.234f and is printed with one decimal as "1.2 Tsd.",
                // using the default locale's decimal separator.
                commentCount in 1_100..9_999 -> "${String.format("%.1f", (commentCount / 1000.0f))} Tsd."
                // 45,600 rounds to "46 Tsd."; zero, negative counts and counts from 100,000 up
                // fall to the plain number below.
                commentCount in 10_000..99_999 -> "${(commentCount / 1_000.0f).roundToInt()} Tsd."
                else -> commentCount.toString()
            }
    }
}
