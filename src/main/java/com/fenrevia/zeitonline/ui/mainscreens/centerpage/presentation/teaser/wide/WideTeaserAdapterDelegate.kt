/*
 * Shows wide teasers in a RecyclerView under view type 9, for TeaserViewState.WideTeaserViewState
 * items. onCreateViewHolder inflates the layout, and the holder looks up its WideTeaserView once.
 * onBindViewHolder passes the state and parent string to that view's render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class WideTeaserAdapterDelegate : TeaserAdapterDelegate {

    override fun getViewType(): Int = 9

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.WideTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wide_teaser_viewholder, parent, false)

        return WideTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {

        // A holder of any other type is skipped without error and its row stays unbound.
        if (holder !is WideTeaserViewHolder) {

            return
        }

        // Expects only states that handlesTeaserType accepted; any other state makes this cast
        // throw ClassCastException.
        holder.wideTeaserView.render(teaserViewState as TeaserViewState.WideTeaserViewState, parent)
    }

    class WideTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so each bind reuses it.
         */
        val wideTeaserView: WideTeaserView = itemView.findViewById(R.id.wideTeaserView)
    }
}
