/*
 * Holds a bookmark category's name, display label and item count.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class BookmarkCategory(val name: String, val displayName: String, val count: Int)
