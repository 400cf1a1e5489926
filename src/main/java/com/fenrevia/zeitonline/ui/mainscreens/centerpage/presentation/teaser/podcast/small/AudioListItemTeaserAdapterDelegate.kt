/*
 * Displays audio list item teasers in a RecyclerView by delegating to AudioListItemTeaserView. It
 * accepts only AudioListItemViewState, inflates the audio list item layout into a holder that
 * caches the teaser view, and on bind passes the state to that view's render. The
 * AudioPlayerViewModel given at construction goes to every bound row.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioListItemTeaserAdapterDelegate(
    private val audioPlayerViewModel: AudioPlayerViewModel
) : TeaserAdapterDelegate {

    /**
     * Only this subtype is accepted, which the cast in onBindViewHolder depends on.
     */
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AudioListItemViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_list_item_teaser_viewholder, parent, false)
        return AudioListItemTeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        // A holder of any other type is skipped silently, leaving it unrendered.
        if(holder !is AudioListItemTeaserViewHolder) {
            return
        }

        // The cast is unchecked, so a state of another subtype throws ClassCastException here.
        val audioListItemViewState = teaserViewState as TeaserViewState.AudioListItemViewState
        holder.audioListItemTeaserView.render(audioListItemViewState, audioPlayerViewModel)
    }

    override fun getViewType(): Int {
        return 12
    }

    class AudioListItemTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder and reused on each rebind; if the layout lacks
         * this id, assigning the null result to the non-null property throws.
         */
        val audioListItemTeaserView: AudioListItemTeaserView = itemView.findViewById(R.id.audioListItemTeaserView)
    }
}
