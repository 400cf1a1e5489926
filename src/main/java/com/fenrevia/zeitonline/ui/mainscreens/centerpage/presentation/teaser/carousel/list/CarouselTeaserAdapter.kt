/*
 * Shows teaser view states in a RecyclerView and hands each item to a delegate picked by view
 * type. updateTeaser replaces the data and the item width, then redraws every row.
 * updateCarouselInfo only stores the title and uuid, which reach the teasers when rows are next
 * bound. On bind, audio teasers get the carousel's title and uuid, every item view gets the shared
 * width, and audio views get the shared played listener. The matched delegate then does the
 * remaining binding.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article.ArticleTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserView
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.OnChildAudioPlayedListener

class CarouselTeaserAdapter(
    audioPlayerViewModel: AudioPlayerViewModel?,
    private val onChildAudioPlayedListener: OnChildAudioPlayedListener,
    private var carouselTitle: String?,
    private var carouselLinkedUuid: String?
) : RecyclerView.Adapter<ViewHolder>() {

    private var teaserWidth: Int = 0

    private var teaserList: List<TeaserViewState> = listOf()

    /**
     * Keys are view types. getItemViewType returns a delegate's getViewType() and
     * onCreateViewHolder looks that value up with getValue, so each key must equal its delegate's
     * getViewType() or creation throws.
     */
    private val teaserDelegates = mapOf<Int, TeaserAdapterDelegate>(
        0 to ArticleTeaserAdapterDelegate(),
        5 to AudioTeaserAdapterDelegate(audioPlayerViewModel),
        10 to AudioPosterTeaserAdapterDelegate(audioPlayerViewModel),
        11 to AudioTileTeaserDelegate(audioPlayerViewModel))

    fun updateTeaser(teaserList: List<TeaserViewState>, teaserWidth: Int) {
        // Undefined states are dropped here, so every position used later refers to the filtered
        // list.
        this.teaserList = teaserList.filter { it != TeaserViewState.Undefined }
        this.teaserWidth = teaserWidth
        // No diffing is done, so each update rebinds the whole list.
        notifyDataSetChanged()
    }

    /**
     * Nothing is notified, so new values show only when rows are rebound, for example after the
     * next updateTeaser.
     */
    fun updateCarouselInfo(title: String?, linkedUuid: String?) {
        this.carouselTitle = title
        this.carouselLinkedUuid = linkedUuid
    }

    /**
     * Converts the three audio teaser kinds to playlist entries in list order; any other state
     * maps to null and is removed. For example, [article, audio, tile] yields two entries.
     */
    fun getAudioPlaylistItems(): List<TeaserViewState.AudioPlaylistTeaserViewState> {
        return teaserList.map {
            when (it) {
                is TeaserViewState.AudioTeaserViewState, is TeaserViewState.AudioPosterTeaserViewState, is TeaserViewState.AudioTileTeaserViewState -> (it as TeaserViewState.BaseAudioTeaserViewState).toAudioPlaylistTeaserViewState()
                else -> {
                    null
                }
            }
        }.filterNotNull()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return teaserDelegates.getValue(viewType).onCreateViewHolder(parent)

    }

    /**
     * The first delegate whose handlesTeaserType accepts the item wins, checked in the map's
     * insertion order 0, 5, 10, 11. An unmatched item throws.
     */
    override fun getItemViewType(position: Int) =
            teaserDelegates.values.find { it.handlesTeaserType(teaserList[position]) }?.getViewType() ?: throw IllegalStateException(
                    "no adapter delegate found for teaser " + teaserList[position]
            )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val teaser = teaserList[position]
        // This mutates the shared teaser objects themselves, and currentSourceType is set to the
        // carousel title as well.
        when (teaser){
            is TeaserViewState.AudioTeaserViewState -> {
                teaser.currentSourceType = carouselTitle
                teaser.parentTitle = carouselTitle
                teaser.parentLinkedUuid = carouselLinkedUuid
            }
            is TeaserViewState.AudioPosterTeaserViewState -> {
                teaser.currentSourceType = carouselTitle
                teaser.parentTitle = carouselTitle
                teaser.parentLinkedUuid = carouselLinkedUuid
            }
            is TeaserViewState.AudioTileTeaserViewState -> {
                teaser.currentSourceType = carouselTitle
                teaser.parentTitle = carouselTitle
                teaser.parentLinkedUuid = carouselLinkedUuid
            }
            else -> Unit
        }

        // Holders are recycled, so the width is reapplied on every bind. This assumes the item
        // view already has layout params.
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = teaserWidth }
        // The listener is reattached on each bind because a recycled holder may sit in a different
        // carousel.
        if (holder is AudioPosterTeaserAdapterDelegate.AudioPosterTeaserViewHolder) {
            (holder.itemView.findViewById<View>(R.id.audioPosterTeaserView) as? AudioPosterTeaserView)?.onChildAudioPlayedListener =
                    onChildAudioPlayedListener
        }
        if (holder is AudioTileTeaserDelegate.AudioTileTeaserViewHolder) {
            (holder.itemView.findViewById<View>(R.id.audioTileTeaserView) as? AudioTileTeaserView)?.onChildAudioPlayedListener =
                    onChildAudioPlayedListener
        }
        if (holder is AudioTeaserAdapterDelegate.AudioTeaserViewHolder) {
            (holder.itemView.findViewById<View>(R.id.audioTeaserViewHolder) as? AudioTeaserView)?.onChildAudioPlayedListener =
                    onChildAudioPlayedListener
        }
        if (holder is ArticleTeaserAdapterDelegate.ArticleTeaserViewHolder){
            holder.itemView.findViewById<ViewGroup?>(R.id.articleTeaserView)?.let {
                // The cast assumes the article view's params are MarginLayoutParams; zeroing them
                // removes the view's own margins inside the carousel.
                val lp = it.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0,0,0,0)
                it.layoutParams = lp
            }

        }
        // The delegate is found by the holder's view type and receives the fixed tag
        // "CarouselTeaser".
        teaserDelegates.getValue(holder.itemViewType).onBindViewHolder(holder, teaser, "CarouselTeaser")
    }

    override fun getItemCount() = teaserList.size
}
