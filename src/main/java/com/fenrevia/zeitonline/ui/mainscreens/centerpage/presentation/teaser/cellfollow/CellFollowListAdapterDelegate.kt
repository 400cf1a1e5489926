/*
 * Connects cell-follow list teasers to a RecyclerView. handlesTeaserType accepts only
 * CellFollowListViewState. onCreateViewHolder inflates the holder layout, and onBindViewHolder
 * hands the state to CellFollowListView.render. The optional view models and user service go to
 * render too, and stay null when they are not supplied.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow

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

/**
 * This class renders the cell-follow list visualization
 */
class CellFollowListAdapterDelegate(
    private val teaserListViewModel: TeaserListViewModel? = null,
    private val userService: UserService? = null,
    private val audioPlayerViewModel: AudioPlayerViewModel? = null,
) : TeaserAdapterDelegate {

    /**
     * Looks up the list view once per inflated layout, so binding does not repeat findViewById.
     */
    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cellFollowListView: CellFollowListView = itemView.findViewById(R.id.cellFollowListView)
    }

    /**
     * Fixed view type; RecyclerView reuses holders only among items with the same type.
     */
    override fun getViewType(): Int {
        return 39
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState) =
        teaserViewState is TeaserViewState.CellFollowListViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent applies its layout params, while attachToRoot is false because
        // RecyclerView attaches the view itself.
        val contentView = LayoutInflater.from(parent.context).inflate(
            R.layout.cell_follow_list_viewholder,
            parent,
            false
        )
        return ViewHolder(contentView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // Holders of any other class are skipped without rendering.
        if (holder !is ViewHolder) return

        with(holder.cellFollowListView) {
            // The cast throws if the state is not a CellFollowListViewState, so it relies on
            // handlesTeaserType having picked this delegate.
            render(
                viewState = teaserViewState as TeaserViewState.CellFollowListViewState,
                teaserListViewModel = teaserListViewModel,
                userService = userService,
                audioPlayerViewModel = audioPlayerViewModel
            )
        }
    }

}
