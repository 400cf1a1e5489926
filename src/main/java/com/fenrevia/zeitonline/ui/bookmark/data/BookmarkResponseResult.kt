/*
 * Outcome of addFollowing: success, failure, or the following already existed.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

enum class BookmarkResponseResult {
    SUCCESS, ERROR, ALREADY_EXISTS
}
