/*
 * Supplies the view holders of a duo teaser list by routing each teaser to one of several teaser
 * delegates. For each position, getItemViewType finds the first delegate that handles the teaser
 * and asks it for a view type. onCreateViewHolder uses that integer as a key back into the same
 * map, and onBindViewHolder uses the holder's stored type. For this to work, every type a delegate
 * reports must be one of the map keys. The list is replaced wholesale by updateTeaser, which must
 * run before the adapter can show anything.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article.ArticleTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline.HeadlineTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.PosterTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square.SquareTeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide.WideTeaserAdapterDelegate
import com.fenrevia.zeitonline.user.UserService

class DuoTeaserAdapter(
    audioPlayerViewModel: AudioPlayerViewModel,
    teaserListViewModel: TeaserListViewModel,
    userService: UserService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the filtered list that all position lookups read, and it never contains Undefined.
     */
    private var teaserList = listOf<TeaserViewState>()
    /**
     * A single poster delegate, flagged as living inside a duo teaser, is shared by three
     * view-type keys below.
     */
    private val posterTeaserAdapterDelegate = PosterTeaserAdapterDelegate(
        teaserListViewModel = teaserListViewModel,
        audioPlayerViewModel = audioPlayerViewModel,
        userService = userService,
        isInArea = true
    )

    /**
     * Keys are view types, not order: onCreateViewHolder and onBindViewHolder call getValue with
     * the type. A delegate that reports a type missing from this map makes them throw. mapOf keeps
     * insertion order, so the search in getItemViewType tries delegates in this order.
     */
    private val teaserDelegates: Map<Int, TeaserAdapterDelegate> = mapOf(
        0 to ArticleTeaserAdapterDelegate(),
        3 to HeadlineTeaserAdapterDelegate(),
        4 to SquareTeaserAdapterDelegate(),
        9 to WideTeaserAdapterDelegate(),

        5 to AudioTeaserAdapterDelegate(audioPlayerViewModel),
        10 to AudioPosterTeaserAdapterDelegate(audioPlayerViewModel),
        11 to AudioTileTeaserDelegate(audioPlayerViewModel),
        12 to AudioListItemTeaserAdapterDelegate(audioPlayerViewModel),

        42 to posterTeaserAdapterDelegate,
        41 to posterTeaserAdapterDelegate,
        40 to posterTeaserAdapterDelegate
    )

    /**
     * Undefined entries are dropped, so positions count only real teasers. notifyDataSetChanged
     * rebinds every row, with no diffing.
     */
    fun updateTeaser(teaserList: List<TeaserViewState>) {
        this.teaserList = teaserList.filter { it != TeaserViewState.Undefined }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val teaserViewState = teaserList[position]
        // The first matching delegate wins, and a teaser no delegate accepts stops with an
        // IllegalStateException.
        val delegate = teaserDelegates.values.find { it.handlesTeaserType(teaserViewState) }
            ?: error("no adapter delegate found for teaser $teaserViewState")
        // A delegate may pick a type per teaser, for example one of 40–42 for the poster delegate,
        // and returns null to fall back to its fixed type.
        return delegate.getItemViewType(teaserViewState) ?: delegate.getViewType()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return teaserDelegates.getValue(viewType).onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teaserViewState = teaserList[position]
        // holder.itemViewType is the type chosen in getItemViewType, so binding reaches the same
        // delegate that created the holder. TAG tells the delegate the bind came from the duo
        // list.
        teaserDelegates.getValue(holder.itemViewType).onBindViewHolder(holder, teaserViewState, TAG)
    }

    override fun getItemCount(): Int {
        return teaserList.size
    }

    companion object {
        const val TAG = "DuoTeaser"
    }
}
