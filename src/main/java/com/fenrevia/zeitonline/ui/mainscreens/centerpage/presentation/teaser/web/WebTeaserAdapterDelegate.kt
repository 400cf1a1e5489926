/*
 * Provides the RecyclerView delegate for web teasers. handlesTeaserType claims TeaserViewState.Web
 * items, and getViewType tags them with view type 1. onCreateViewHolder inflates a static layout
 * into a holder that keeps no view references.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.web

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class WebTeaserAdapterDelegate: TeaserAdapterDelegate {

    /**
     * Fixed at 1, which differs from the wide teaser delegate's 9.
     */
    override fun getViewType(): Int = 1

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean = teaserViewState is TeaserViewState.Web

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        // attachToRoot is false, so RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.article_web_viewholder, parent, false)

        return WebTeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        // The web teaser layout has no data to bind
    }

    private class WebTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
