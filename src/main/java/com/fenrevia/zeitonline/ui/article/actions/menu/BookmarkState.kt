/*
 * Holds whether an article is bookmarked and an optional id; by default it is unselected.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

data class BookmarkState(
    val selected: Boolean = false,
    val id: String? = null,
)
