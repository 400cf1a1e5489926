/*
 * Plugs the small podcast teaser into the center page's delegate-based list: handlesTeaserType
 * claims PodcastSmallTeaserViewState items, getViewType reports the fixed view type,
 * onCreateViewHolder inflates the row layout into a bare holder, and onBindViewHolder hands the
 * state to the PodcastSmallTeaserView inside that row, which does all of the drawing.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class PodcastSmallTeaserAdapterDelegate : TeaserAdapterDelegate {
    companion object {
        const val VIEW_TYPE = 12
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.PodcastSmallTeaserViewState
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.podcast_small_teaser_viewholder,
            parent,
            false,
        )
        return PodcastSmallTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // The cast relies on this delegate having been picked through handlesTeaserType; any other
        // state type throws ClassCastException here.
        holder.itemView.findViewById<PodcastSmallTeaserView>(R.id.podcastSmallTeaserView)
            .render(
                teaserViewState as TeaserViewState.PodcastSmallTeaserViewState,
            )
    }

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    class PodcastSmallTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView,
    )
}
