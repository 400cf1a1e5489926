/*
 * Renders follow teaser cells in a RecyclerView by hosting a Compose UI inside each view holder.
 * Creating a holder wires a ComposeView to a mutable state the holder owns, and binding only
 * writes the new teaser state into it, so Compose redraws the cell without rebuilding the view.
 * The composable takes the follow and notification status from the view model's follow button
 * states and the bottom-sheet status from its cp-extra state holder. Tapping the follow icon opens
 * a login flow for logged-out users, or for logged-in users dispatches a navigation event that
 * opens the followings dialog.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaserFilled
import com.fenrevia.zeitonline.user.UserService

class CellFollowAdapterDelegate(
    val teaserListViewModel: TeaserListViewModel?,
    val userService: UserService?,
) :
    TeaserAdapterDelegate {

    override fun getViewType(): Int = 38

    /**
     * Decides whether this delegate takes a teaser: only the cell-follow view state type matches.
     */
    override fun handlesTeaserType(teaserViewState: TeaserViewState) =
        teaserViewState is TeaserViewState.TeaserCellFollowViewState

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_follow_viewholder, parent, false)).apply {
            // The composition survives recycling and is disposed only when the view tree's
            // lifecycle owner is destroyed, so a rebound holder reuses its composition.
            content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            content.setContent {
                // Reading state.value inside the composition subscribes to it, so each later bind
                // recomposes; while the value is still null the cell stays empty.
                val currentState = state.value ?: return@setContent

                CellFollowContent(currentState)
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // Holders or states of any other type are ignored, and the holder keeps whatever it showed
        // before.
        if (holder is ViewHolder && teaserViewState is TeaserViewState.TeaserCellFollowViewState) {
            holder.state.value = teaserViewState
        }
    }

    @Composable
    private fun CellFollowContent(teaserState: TeaserViewState.TeaserCellFollowViewState) {

        // Without a view model or a title the cell renders nothing at all.
        if (teaserListViewModel == null) return
        if (teaserState.title == null) return

        // Follow and notification status come from the view model's follow button states, which
        // hold an entry for every followed uuid.
        val followButtonState = teaserState.followingUuid?.let { teaserListViewModel.followButtonStates.value[it] }
        // The bottom sheet shows only when its open id equals this teaser's uuid and that uuid is
        // non-empty, so a teaser without a uuid never opens it, even if the open id is also null.
        CellFollowTeaserComposable(
            modifier = Modifier.padding(horizontal = 16.dp),
            image = teaserState.image,
            text = teaserState.title,
            isFollowing = followButtonState?.isFollowing == true,
            notificationsOn = followButtonState?.notificationsOn == true,
            followingType = BookmarkRepository.FollowingType.from(teaserState.followingType),
            followBottomSheetOpenForThisId = teaserListViewModel.cpExtraStateHolder.followingBottomSheetOpenForId.value == teaserState.followingUuid && !teaserState.followingUuid.isNullOrEmpty(),
            onClick = {
                ZeitApplication.instance.linkHandler?.handleLink(
                    teaserState.url,
                    teaserState.title
                )
            },
            onFollowButtonClick = {
                userService?.let { userService ->
                    if (teaserState.followingUuid != null) {
                        // The click does nothing if there is no user service or the teaser has no
                        // following uuid; the dialog gets "teaser" as its source.
                        if (!userService.isLoggedIn()) {
                            userService.openFollowingLogin(teaserState.followingUuid)
                        } else {
                            // Nothing to open if the teaser cannot be mapped
                            val filled = teaserState.toTeaserFilled() ?: return@let
                            // Logged-in users get the followings dialog through a global
                            // navigation event rather than a direct call, carrying the mapped
                            // teaser and both tracking data objects.
                            NavigationEventListener.dispatch(NavigationEvent.OpenFollowingsBottomDialog(
                                filled,
                                teaserState.followingType,
                                "teaser",
                                teaserState.pageTrackingData,
                                teaserState.teaserTrackingData
                            )
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * The holder owns the ComposeView and the state it observes, so each recycled holder keeps its
     * own composition.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: ComposeView = itemView.findViewById(R.id.content)
        /**
         * Starts as null, so a newly created holder shows nothing until onBindViewHolder sets a
         * value.
         */
        val state = mutableStateOf<TeaserViewState.TeaserCellFollowViewState?>(null)
    }
}
