/*
 * Builds and fills list rows for audio poster teasers, in the same order of calls as the playlist
 * delegate: type check, then inflation, then binding. The nullable audio player view model given
 * to the constructor is kept and handed to the poster view on each bind, together with the parent
 * string.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioPosterTeaserAdapterDelegate(private val audioPlayerViewModel: AudioPlayerViewModel?) :
    TeaserAdapterDelegate {

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.AudioPosterTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the return inside
        // also ends the method with the new holder.
        LayoutInflater.from(parent.context).inflate(
            R.layout.audio_poster_teaser_viewholder, parent, false
        ).also {
            return AudioPosterTeaserViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {

        if (holder !is AudioPosterTeaserViewHolder)
            return

        // The cast relies on the caller having matched the state with handlesTeaserType. The view
        // model may be null and is passed through as it is.
        holder.audioPosterTeaserView.render(
            teaserViewState as TeaserViewState.AudioPosterTeaserViewState,
            audioPlayerViewModel,
            parent
        )
    }

    override fun getViewType(): Int = 10

    class AudioPosterTeaserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val audioPosterTeaserView: AudioPosterTeaserView =
            itemView.findViewById(R.id.audioPosterTeaserView)
    }

    companion object {
        const val SQUARE_COMPACT_TEASER_WIDTH_MOBILE = 360
        const val SQUARE_COMPACT_TEASER_WIDTH_TABLET = 450
    }
}
