package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.filter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.TeaserFilterChips
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType

/**
 * getViewType reports 999, but empty-state items get 27 through getItemViewType.
 */
private const val FILTER_VIEW_TYPE = 999
private const val EMPTY_STATE_ITEM_VIEW_TYPE = 27

class FilterDelegate(
    private val onFilterToggled: (TeaserFilterType) -> Unit,
    private val isFilterActive: (TeaserFilterType) -> Boolean,
    private val onResetFilters: () -> Unit,
) : TeaserAdapterDelegate {

    override fun getViewType(): Int = FILTER_VIEW_TYPE

    /**
     * Both item kinds share one delegate and one holder class; the content is chosen at bind time.
     */
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.FilterView || teaserViewState is TeaserViewState.EmptyStateView

    /**
     * A separate type keeps empty-state holders and chip holders in separate recycled pools.
     */
    override fun getItemViewType(teaserViewState: TeaserViewState): Int? =
        when(teaserViewState) {
            is TeaserViewState.EmptyStateView -> EMPTY_STATE_ITEM_VIEW_TYPE
            else -> FILTER_VIEW_TYPE
        }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context).apply {
            // Width fills the list and height follows the composed content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return FilterViewHolder(composeView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        (holder as? FilterViewHolder)?.bind(teaserViewState)
    }

    /**
     * Inner so that bind can reach the delegate's constructor callbacks.
     */
    private inner class FilterViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(teaserViewState: TeaserViewState) {
            // setContent replaces the previous composition, so a recycled holder shows only the
            // state bound last.
            composeView.setContent {
                when(teaserViewState) {
                    is TeaserViewState.FilterView -> {
                        // Read from isFilterActive once, when this content composes. Chips reflect
                        // a toggle only after a rebind or recomposition.
                        val currentState = TeaserFilterState(
                            activeFilters = TeaserFilterType.entries.filter(isFilterActive).toSet()
                        )
                        TeaserFilterChips(
                            filterState = currentState,
                            onFilterToggle = onFilterToggled,
                        )
                    }
                    is TeaserViewState.EmptyStateView -> {
                        FilterEmptyState(
                            onResetFilters = onResetFilters
                        )
                    }
                    else -> { /* no-op */ }
                }
            }
        }
    }
}
