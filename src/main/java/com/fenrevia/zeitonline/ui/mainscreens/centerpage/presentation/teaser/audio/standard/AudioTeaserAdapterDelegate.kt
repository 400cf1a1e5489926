/*
 * Builds and fills list rows for standard audio teasers, in the same create-then-bind order as the
 * other audio delegates. On each bind, the row's view receives the state, the parent string and
 * the nullable audio player view model.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioTeaserAdapterDelegate(private val audioPlayerViewModel: AudioPlayerViewModel?) : TeaserAdapterDelegate {

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.AudioTeaserViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        LayoutInflater.from(parent.context).inflate(
            R.layout.audio_teaser_viewholder, parent, false
        ).also {
            return AudioTeaserViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {

        // Other holders are skipped.
        if(holder !is AudioTeaserViewHolder)
            return

        // The arguments run state, parent, view model here, unlike the poster delegate's order of
        // state, view model, parent.
        holder.audioTeaserView.render(
            teaserViewState as TeaserViewState.AudioTeaserViewState, parent, audioPlayerViewModel
        )
    }

    override fun getViewType(): Int = 5

    class AudioTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so rebinding a recycled row reuses this reference without
         * searching the layout again.
         */
        val audioTeaserView: AudioTeaserView = itemView.findViewById(R.id.audioTeaserViewHolder)
    }
}
