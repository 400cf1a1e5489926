/*
 * Contract for a teaser delegate that says whether it handles a teaser view state, creates its
 * RecyclerView view holder and binds the state together with a parent string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

interface TeaserAdapterDelegate {
    fun getViewType(): Int
    fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean
    /**
     * Returns null unless a delegate overrides it to give a view type for one particular teaser
     * state.
     */
    fun getItemViewType(teaserViewState: TeaserViewState): Int? { return null }
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String)
}
