/*
 * Draws both the filter chip row and the filter empty state through one RecyclerView delegate that
 * uses ComposeView holders. The delegate claims FilterView and EmptyStateView items and gives each
 * its own item view type, but creates the same kind of holder for both. Binding replaces the
 * holder's composition with the chips or the empty state, depending on the state. Filter state
 * lives with the caller: the three constructor callbacks read which filters are active, report
 * toggles and ask for a reset.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.filter

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.TeaserFilterChips
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType

/**
 * getViewType and getItemViewType both return this for chip rows, so the delegate's type and the
 * chip row's type share one value.
 */
private const val FILTER_VIEW_TYPE = 999
/**
 * Returned only for EmptyStateView, so the adapter keeps empty-state holders apart from chip-row
 * holders.
 */
private const val EMPTY_STATE_ITEM_VIEW_TYPE = 27

/**
 * Holds no filter state of its own, and isFilterActive is asked again on every chip-row bind.
 */
class FilterDelegate(
    private val onFilterToggled: (TeaserFilterType) -> Unit,
    private val isFilterActive: (TeaserFilterType) -> Boolean,
    private val onResetFilters: () -> Unit,
) : TeaserAdapterDelegate {

    override fun getViewType(): Int = FILTER_VIEW_TYPE

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.FilterView || teaserViewState is TeaserViewState.EmptyStateView

    /**
     * Example: an EmptyStateView gives 27, while a FilterView, or any other state, gives 999.
     */
    override fun getItemViewType(teaserViewState: TeaserViewState): Int? =
        when(teaserViewState) {
            is TeaserViewState.EmptyStateView -> EMPTY_STATE_ITEM_VIEW_TYPE
            else -> FILTER_VIEW_TYPE
        }

    /**
     * Holder creation ignores the item type, so both view types start with an empty ComposeView
     * and get their content only in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context).apply {
            // Full list width, with the height following whichever content is composed.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return FilterViewHolder(composeView)
    }

    /**
     * The safe cast skips holders that are not FilterViewHolder instead of throwing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        (holder as? FilterViewHolder)?.bind(teaserViewState)
    }

    /**
     * An inner class, so bind can reach the delegate's callbacks.
     */
    private inner class FilterViewHolder(private val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView) {
        fun bind(teaserViewState: TeaserViewState) {
            // Each bind calls setContent again and replaces the earlier composition, so a recycled
            // holder can switch between chips and the empty state.
            composeView.setContent {
                when(teaserViewState) {
                    is TeaserViewState.FilterView -> {
                        // Tests every TeaserFilterType entry against isFilterActive when this
                        // content composes. If only one type answers true, the set holds that one
                        // type, and an empty set means no filter is active.
                        val currentState = TeaserFilterState(
                            activeFilters = TeaserFilterType.entries.filter(isFilterActive).toSet()
                        )
                        TeaserFilterChips(
                            filterState = currentState,
                            onFilterToggle = onFilterToggled,
                        )
                    }
                    is TeaserViewState.EmptyStateView -> {
                        // The reset callback is passed through unchanged and is never null here.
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

/**
 * A stateless column that stacks a title, a description and a reset button, centred and spaced 8dp
 * apart. The click calls onResetFilters, or does nothing when it is null.
 */
@Composable
internal fun FilterEmptyState(onResetFilters: (() -> Unit)?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.filter_empty_title),
            color = Color.text100,
            textAlign = TextAlign.Center,
            style = TextStyles.gothicBold.copy(fontSize = 16.sp)
        )
        Text(
            text = stringResource(id = R.string.filter_empty_description),
            color = Color.text100,
            textAlign = TextAlign.Center,
            style = TextStyles.gothicRegular.copy(fontSize = 16.sp)
        )
        // A flat button with zero elevation, the background10 container colour and text100 content
        // on a 4dp rounded shape.
        Button(
            modifier = Modifier
                .padding(top = 24.dp)
                .height(55.dp),
            onClick = { onResetFilters?.invoke() },
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.background10,
                contentColor = Color.text100,
            ),
            elevation = ButtonDefaults.buttonElevation(0.dp),
        ) {
            // The label is upper-cased at runtime, so the string resource itself can stay in
            // normal case.
            Text(text = stringResource(id = R.string.filter_empty_button).uppercase())
        }
    }
}
