/*
 * Supplies the list with audio playlist teasers: it accepts only AudioPlaylistTeaserViewState,
 * inflates the playlist teaser layout into a bare holder, and on bind renders the state into the
 * AudioPlaylistTeaserView inside it.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioPlaylistTeaserAdapterDelegate : TeaserAdapterDelegate {
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AudioPlaylistTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_playlist_teaser_viewholder, parent, false)
        return AudioPlaylistTeaserViewHolder(root)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // Unlike the single-audio delegate, this does not pass on the parent string; the cast
        // throws for any state that handlesTeaserType would reject.
        holder.itemView.findViewById<AudioPlaylistTeaserView>(R.id.audioPlaylistTeaserView)
            .render(teaserViewState as TeaserViewState.AudioPlaylistTeaserViewState)
    }

    class AudioPlaylistTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    companion object {
        /**
         * Returned by getViewType; it differs from the single-audio delegate's 5.
         */
        const val VIEW_TYPE = 14
    }
}
