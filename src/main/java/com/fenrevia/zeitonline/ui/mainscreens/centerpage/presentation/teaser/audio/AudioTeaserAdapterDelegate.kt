/*
 * Supplies the list with single audio teasers: it accepts only AudioTeaserViewState, inflates the
 * audio teaser layout into a plain holder, and on bind passes the state and the parent string to
 * the AudioTeaserView inside. The holder keeps no state, and each bind looks the view up again by
 * id.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.util.Util

class AudioTeaserAdapterDelegate: TeaserAdapterDelegate {

    companion object {
        /**
         * Returned by getViewType; the playlist delegate uses 14.
         */
        const val VIEW_TYPE = 5
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AudioTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, isHorizontallySwipeable = false)

    /**
     * The one-argument override always passes false. With true, the row is wrapped by
     * Util.wrapInCard, so the holder's itemView is the wrapper rather than the inflated root.
     */
    fun onCreateViewHolder(parent: ViewGroup, isHorizontallySwipeable: Boolean): RecyclerView.ViewHolder {
        var root = LayoutInflater.from(parent.context).inflate(R.layout.audio_teaser_viewholder, parent, false)
        if (isHorizontallySwipeable) {
            root = Util.wrapInCard(root)
        }
        return AudioTeaserViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        // The cast relies on handlesTeaserType having accepted this state; any other state type
        // throws here.
        holder.itemView.findViewById<AudioTeaserView>(R.id.audioTeaserView).render(teaserViewState as TeaserViewState.AudioTeaserViewState, parent)
    }

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    class AudioTeaserViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
