/*
 * Plugs the square compact teaser into a RecyclerView through the TeaserAdapterDelegate contract.
 * handlesTeaserType claims only SquareCompactTeaserViewState, onCreateViewHolder inflates the item
 * layout into a plain holder, and onBindViewHolder finds the SquareCompactTeaserView inside that
 * layout and hands it the state to render. The bind step casts without checking, so it relies on
 * handlesTeaserType having routed only matching states to this delegate.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.squarecompact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class SquareCompactTeaserAdapterDelegate : TeaserAdapterDelegate {

    companion object {
        const val VIEW_TYPE = 10
        const val SQUARE_COMPACT_TEASER_WIDTH_MOBILE = 360
        const val SQUARE_COMPACT_TEASER_WIDTH_TABLET = 450
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.SquareCompactTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.square_compact_teaser_viewholder, parent, false
        )

        return SquareCompactTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        val squareCompactTeaserView: SquareCompactTeaserView = holder.itemView.findViewById(R.id.squareCompactTeaserView)
        squareCompactTeaserView.render(teaserViewState as TeaserViewState.SquareCompactTeaserViewState)
    }

    override fun getViewType(): Int = VIEW_TYPE

    class SquareCompactTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
