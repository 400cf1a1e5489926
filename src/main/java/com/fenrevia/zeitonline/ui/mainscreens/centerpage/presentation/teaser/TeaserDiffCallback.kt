/*
 * DiffUtil callback that compares an old and a new list of teaser view states, so a RecyclerView
 * adapter can work out which rows were moved, inserted, removed or changed.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.recyclerview.widget.DiffUtil
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import javax.inject.Inject

/**
 * The new list comes first in the constructor, so swapping the arguments reverses the computed
 * diff.
 */
class TeaserDiffCallback @Inject constructor(
    private val newTeasers: List<TeaserViewState>,
    private val oldTeasers: List<TeaserViewState>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldTeasers.size

    override fun getNewListSize(): Int = newTeasers.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items match only if both the id and the bookmarked flag are equal, so toggling a
        // bookmark makes DiffUtil treat the row as removed and inserted rather than changed.
        return oldTeasers[oldItemPosition].id == newTeasers[newItemPosition].id &&
                oldTeasers[oldItemPosition].bookmarked == newTeasers[newItemPosition].bookmarked
    }

    /**
     * Compares the whole teaser state, so any change in its content causes a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldTeasers[oldItemPosition] == newTeasers[newItemPosition]
    }
}
