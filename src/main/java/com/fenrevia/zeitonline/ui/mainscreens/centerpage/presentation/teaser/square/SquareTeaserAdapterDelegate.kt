/*
 * Renders square teasers inside a delegating teaser adapter. handlesTeaserType accepts only
 * SquareTeaserViewState, onCreateViewHolder inflates square_teaser_view_holder, and
 * onBindViewHolder passes the state and the parent string to the SquareTeaserView found in that
 * layout.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class SquareTeaserAdapterDelegate : TeaserAdapterDelegate {

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.SquareTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.square_teaser_view_holder, parent, false)
        return ZPlusTeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        // Holders of another class are ignored rather than rendered.
        if (holder !is ZPlusTeaserViewHolder) return
        // Unchecked cast: the state must be one that handlesTeaserType accepted, otherwise it
        // throws ClassCastException.
        val state = teaserViewState as TeaserViewState.SquareTeaserViewState
        holder.articleSuqareTeaserView.render(state, parent)
    }

    /**
     * Returns the same constant on every call, so all square teaser holders report one view type.
     */
    override fun getViewType(): Int = 4


    /**
     * Looks up the SquareTeaserView once at construction, so each bind only calls render.
     */
    private class ZPlusTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val articleSuqareTeaserView: SquareTeaserView = itemView.findViewById(R.id.articleSuqareTeaserView)
    }
}
