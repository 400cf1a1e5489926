/*
 * Turns an (index, teaser) key function into an index-only lookup over the given teaser list.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

class BookmarkItemKey(
    private val key: (Int, Teaser) -> Any,
    private val items: List<Teaser>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(index, items[index])
}
