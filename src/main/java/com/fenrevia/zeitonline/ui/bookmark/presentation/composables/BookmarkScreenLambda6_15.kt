/*
 * A singleton BookmarkCategory handler that ignores the category passed in and does nothing.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory

internal object BookmarkScreenLambda6_15 : (BookmarkCategory) -> Unit {
    override fun invoke(category: BookmarkCategory) {
    }
}
