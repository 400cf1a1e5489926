/*
 * Plugs the audio list teaser into a delegate-based teaser list: it claims only AudioListViewState
 * items, inflates a holder wrapping an AudioListView, and on bind hands the state to that view's
 * render, which does the drawing.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AudioListAdapterDelegate() : TeaserAdapterDelegate {

    class AudioTeaserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val audioListView: AudioListView = itemView.findViewById(R.id.audioListView)
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AudioListViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.audio_list_viewholder, parent, false)
        return AudioTeaserListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        if (holder !is AudioTeaserListViewHolder) return
        // The cast depends on handlesTeaserType having routed only AudioListViewState here; any
        // other state would throw ClassCastException, while a foreign holder type is skipped by
        // the check above.
        holder.audioListView.render(teaserViewState as TeaserViewState.AudioListViewState)
    }

    override fun getViewType(): Int {
        return 13
    }
}
