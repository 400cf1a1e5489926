/*
 * Adapter delegate that plugs HeadedAreaView into the teaser list. It claims every
 * HeadedAreaViewState under view type 16 and inflates headed_area_viewholder. On bind it passes
 * the state, together with the three optional collaborators given at construction, to render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.user.UserService

class HeadedTeaserAreaAdapterDelegate(
    private val teaserListViewModel: TeaserListViewModel? = null,
    private val userService: UserService? = null,
    private val audioPlayerViewModel: AudioPlayerViewModel? = null
) : TeaserAdapterDelegate {

    override fun getViewType(): Int = 16

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.HeadedAreaViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SectionTeaserViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.headed_area_viewholder, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // A holder of any other class is ignored, and nothing is rendered.
        if (holder !is SectionTeaserViewHolder) {
            return
        }

        // Unchecked cast: a state of another type reaching this point would throw
        // ClassCastException.
        val teaser = teaserViewState as TeaserViewState.HeadedAreaViewState
        // Holders are recycled, so render's id comparison decides whether the expanded state
        // carries over to the new item.
        holder.headedAreaTeaserView.render(teaser, teaserListViewModel, userService, audioPlayerViewModel)
    }

    private class SectionTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created, not on every bind.
         */
        val headedAreaTeaserView: HeadedAreaView = itemView.findViewById(R.id.headedAreaTeaserView)
    }

}
