/*
 * Lets a teaser list render audio tile teasers. It claims AudioTileTeaserViewState under view type
 * 11 and inflates the audio tile layout into a holder that looks up its AudioTileTeaserView once.
 * On bind it passes the state and the optional audio player view model to that view's render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioTileTeaserDelegate(
    private val audioPlayerViewModel: AudioPlayerViewModel?
) : TeaserAdapterDelegate {

    /**
     * Holders are recycled by view type, so this number has to differ from every other delegate's;
     * the carousel delegate uses 2.
     */
    override fun getViewType(): Int = 11

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AudioTileTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_tile_teaser_viewholder, parent, false)
        return AudioTileTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // Other holders are skipped without output. The cast assumes handlesTeaserType already
        // matched this state, so any other state reaching here throws ClassCastException.
        if(holder is AudioTileTeaserViewHolder) {
            holder.audioTileTeaserView.render(teaserViewState as TeaserViewState.AudioTileTeaserViewState, audioPlayerViewModel = audioPlayerViewModel)
        }
    }

    class AudioTileTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val audioTileTeaserView: AudioTileTeaserView = itemView.findViewById(R.id.audioTileTeaserView)
    }
}
