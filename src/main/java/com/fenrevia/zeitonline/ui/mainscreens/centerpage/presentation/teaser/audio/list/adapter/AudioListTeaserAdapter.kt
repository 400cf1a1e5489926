/*
 * Backs the inner list of an audio list teaser: updateTeaser replaces the items with the
 * AudioListTeaserViewState entries of the given state, and each bound row hands its entry to an
 * AudioListTeaserItemView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

class AudioListTeaserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var teaser: List<TeaserViewState.AudioListTeaserViewState> = listOf()

    fun updateTeaser(audioListViewState: TeaserViewState.AudioListViewState) {
        // Entries of any other type in teaserList are dropped, so positions count only audio items
        // and getItemCount matches the filtered size.
        this.teaser = audioListViewState.teaserList.filterIsInstance<TeaserViewState.AudioListTeaserViewState>()
        // Every update rebinds all rows, as no diffing is done.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.standard_headed_teaser_list_viewholder, parent, false)
        return AudioListTeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AudioListTeaserViewHolder) return

        // Position indexes the filtered list, which is valid because getItemCount reports that
        // same list's size.
        val teaserViewState = this.teaser[position]
        holder.audioTeaserListTeaserView.render(teaserViewState)
    }

    override fun getItemCount(): Int = this.teaser.size

    class AudioListTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val audioTeaserListTeaserView: AudioListTeaserItemView = itemView.findViewById(R.id.audioTeaserListTeaserView)
    }
}
