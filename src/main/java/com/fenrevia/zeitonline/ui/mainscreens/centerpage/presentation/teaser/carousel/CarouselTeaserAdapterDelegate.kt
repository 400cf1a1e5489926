/*
 * Lets a teaser list show carousel teasers. It claims CarouselTeaserViewState under view type 2
 * and inflates the carousel layout into a private holder that looks up its CarouselTeaserView
 * once. On bind it hands that view the state and the optional audio player view model, leaving
 * hideHeader at its default of false so the header shows.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class CarouselTeaserAdapterDelegate(private val audioPlayerViewModel: AudioPlayerViewModel?) : TeaserAdapterDelegate {

    override fun getViewType(): Int = 2

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.CarouselTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.carousel_teaser_viewholder, parent, false)

        return SectionTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // A foreign holder draws nothing. The unchecked cast after this relies on the state being
        // one this delegate claimed, so any other state throws ClassCastException.
        if (holder !is SectionTeaserViewHolder) return

        val carouselViewState = teaserViewState as TeaserViewState.CarouselTeaserViewState
        holder.carouselTeaserView.render(carouselViewState, audioPlayerViewModel)
    }

    private class SectionTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carouselTeaserView: CarouselTeaserView = itemView.findViewById(R.id.carouselTeaserViewHolder)
    }
}
