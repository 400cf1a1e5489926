/*
 * Binds headline teasers inside a RecyclerView through a delegate that the adapter consults per
 * item. handlesTeaserType claims only HeadlineTeaserViewState, and getViewType reports 3 for it.
 * onCreateViewHolder inflates the headline layout into a holder that caches its
 * HeadlineTeaserView, and onBindViewHolder passes the state and the parent name to that view's
 * render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class HeadlineTeaserAdapterDelegate : TeaserAdapterDelegate {

    override fun getViewType(): Int = 3

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.HeadlineTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.article_headline_viewholder, parent, false
        )
        return HeadlineTeaserViewHolder(
            itemView = view
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // Holders made by other delegates are ignored. The cast below relies on the adapter
        // passing only states this delegate accepted in handlesTeaserType; any other state type
        // throws ClassCastException.
        if (holder !is HeadlineTeaserViewHolder) {
            return
        }
        holder.articleHeadlineViewHolder.render(
            headlineTeaserViewState = teaserViewState as TeaserViewState.HeadlineTeaserViewState,
            parent
        )
    }

    private class HeadlineTeaserViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so each bind reuses the view instead of searching the tree
         * again.
         */
        val articleHeadlineViewHolder: HeadlineTeaserView = itemView.findViewById(
            R.id.articleHeadlineViewHolder
        )
    }
}
