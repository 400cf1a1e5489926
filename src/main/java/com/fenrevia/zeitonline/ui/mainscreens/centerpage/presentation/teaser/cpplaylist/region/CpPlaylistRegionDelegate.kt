/*
 * Lets a RecyclerView show playlist-region teasers. It claims only playlist-region states,
 * inflates a layout that holds a CpPlaylistRegionView, and on bind renders the state into that
 * view. The three optional callbacks are handed to each view once, when its holder is created. The
 * audio player view model is passed again on every bind. Binding skips holders of other classes
 * and then casts the state without a check, so it relies on handlesTeaserType having sent only
 * playlist-region states to this view type.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState

class CpPlaylistRegionDelegate(
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val onPlaylistHeaderClick: ((uuid: String, title: String?) -> Boolean)? = null,
    private val hasActiveFilters: (() -> Boolean)? = null,
    private val getCurrentFilterState: (() -> TeaserFilterState)? = null
) : TeaserAdapterDelegate {
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.CpPlaylistRegionTeaserViewState
    }

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PlaylistRegionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cp_playlist_region_viewholder, parent, false),
            onPlaylistHeaderClick,
            hasActiveFilters,
            getCurrentFilterState
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        if (holder !is PlaylistRegionViewHolder) return

        // Safe only because handlesTeaserType accepted this state for this delegate's view type;
        // any other state type would throw here.
        val state = teaserViewState as TeaserViewState.CpPlaylistRegionTeaserViewState

        holder.playlistRegionTeaserView.render(state, audioPlayerViewModel)
    }

    private class PlaylistRegionViewHolder(
        itemView: View,
        onPlaylistHeaderClick: ((uuid: String, title: String?) -> Boolean)?,
        hasActiveFilters: (() -> Boolean)?,
        getCurrentFilterState: (() -> TeaserFilterState)?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Callbacks are set once at creation, not on bind, so a recycled holder keeps the same
         * callbacks for every item it shows.
         */
        val playlistRegionTeaserView =
            itemView.findViewById<CpPlaylistRegionView>(R.id.playlistRegionTeaserViewHolder).apply {
                setOnPlaylistHeaderClick(onPlaylistHeaderClick)
                setHasActiveFilters(hasActiveFilters)
                setGetCurrentFilterState(getCurrentFilterState)
            }
    }

    companion object {
        /**
         * Returned by getViewType so the adapter can match this delegate's holders with the states
         * it handles.
         */
        private const val VIEW_TYPE = 17
    }
}
