/*
 * Builds and fills list rows for audio playlist teasers. handlesTeaserType tells the adapter which
 * states belong here, onCreateViewHolder inflates the row, and onBindViewHolder passes the state
 * on to the row's view.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist.AudioPlaylistTeaserView

class AudioPlaylistTeaserAdapterDelegate : TeaserAdapterDelegate {
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.AudioPlaylistTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates without attaching, since the RecyclerView attaches rows itself; the return
        // inside also leaves the whole method with the new holder.
        LayoutInflater.from(parent.context).inflate(
            R.layout.audio_playlist_teaser_viewholder, parent, false
        ).also {
            return AudioPlaylistTeaserViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {

        // A holder of another class is left as it is.
        if (holder !is AudioPlaylistTeaserViewHolder)
            return

        // Throws ClassCastException unless the state has passed handlesTeaserType.
        holder.audioPlaylistTeaserView.render(teaserViewState as TeaserViewState.AudioPlaylistTeaserViewState)
    }

    /**
     * Differs from the 10 of the poster delegate and the 5 of the standard audio delegate.
     */
    override fun getViewType(): Int = 14

    class AudioPlaylistTeaserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val audioPlaylistTeaserView: AudioPlaylistTeaserView =
            itemView.findViewById(R.id.audioPlaylistTeaserView)
    }
}
