/*
 * Returns the teasersToShow state holder held in BookmarkState, so callers read and write that
 * same shared state rather than a separate list.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.runtime.MutableState
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState

internal class TeasersToShowProvider(
    private val state: BookmarkState,
) : () -> MutableState<List<Teaser>> {
    override fun invoke(): MutableState<List<Teaser>> {
        return state.teasersToShow
    }
}
