/*
 * Holds a bookmarked item's uuid and its creation time as text.
 */
package com.fenrevia.zeitonline.ui.bookmark.model

data class BookmarkDto(val uuid: String, val createdAt: String)
