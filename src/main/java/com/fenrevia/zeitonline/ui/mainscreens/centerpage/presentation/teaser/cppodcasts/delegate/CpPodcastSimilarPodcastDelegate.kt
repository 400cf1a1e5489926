/*
 * Shows a similar-podcast teaser inside a teaser RecyclerView. It inflates a layout holding a
 * ComposeView and fills it with a podcast series composable. handlesTeaserType accepts only
 * CpPodcastSimilarPodcastViewState. onBindViewHolder converts that state with toTeaserFilled and
 * leaves the holder untouched when the result is null. The follow button's state comes from the
 * view model's followButtonStates map, keyed by linkedUuid or else uuid. Item clicks go to the
 * application's link handler, and follow and more clicks go out as events through
 * NavigationEventListener.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.compose.PodcastSeriesPageTeaserComposable
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaserFilled
import com.fenrevia.zeitonline.user.UserService

/**
 * Both dependencies are optional. Without the view model the follow button always gets a default
 * FollowButtonState. Without the user service the login check is skipped and a follow click opens
 * the followings dialog directly.
 */
class CpPodcastSimilarPodcastDelegate(
    private val teaserListViewModel: TeaserListViewModel? = null,
    private val userService: UserService? = null,
) : TeaserAdapterDelegate {

    override fun getViewType(): Int {
        // This fixed number is returned no matter which item is asked about. It ties items claimed
        // by this delegate to the holders built in onCreateViewHolder.
        return 30
    }

    override fun getItemViewType(state: TeaserViewState): Int? {
        return super.getItemViewType(state)
    }

    override fun handlesTeaserType(
        teaserViewState: TeaserViewState
    ): Boolean {
        return teaserViewState is TeaserViewState.CpPodcastSimilarPodcastViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cp_podcast_section_viewholder, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        // The method receives base types, so both checks are needed. Any other holder or state
        // combination is silently left unbound.
        if (holder is CpPodcastSimilarPodcastDelegate.ViewHolder && teaserViewState is TeaserViewState.CpPodcastSimilarPodcastViewState) {
            teaserViewState.toTeaserFilled()?.let { teaserFilled ->
                val followsUuid = teaserViewState.linkedUuid ?: teaserViewState.uuid
                holder.content.apply {
                    // The composition lives until the view tree's lifecycle is destroyed rather
                    // than ending on detach. Each rebind of a recycled holder replaces the content
                    // through setContent.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                    setContent {
                        PodcastSeriesPageTeaserComposable(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 0.dp, horizontal = 16.dp),
                            followButtonState = teaserListViewModel?.followButtonStates?.value?.get(
                                followsUuid
                            ) ?: FollowButtonState(),
                            item = teaserFilled,
                            onClick = {
                                ZeitApplication.instance.linkHandler?.handleLink(
                                    it.url,
                                    it.title
                                )
                            },
                            onFollowButtonClicked = {
                                teaserViewState.toTeaserFilled()?.let { teaserFilled ->
                                    // Logged-out users are sent to the login flow first
                                    if (userService != null && !userService.isLoggedIn()) {
                                        // Only a non-null service reporting logged out leads here.
                                        // The login flow receives the teaser's own uuid, not the
                                        // linked id used for the follow state.
                                        userService.openFollowingLogin(teaserFilled.uuid)
                                        // This leaves only the let block, so no followings dialog
                                        // is dispatched for a logged-out user.
                                        return@let
                                    }

                                    // The tracking data may be null, and then areaLayout in the
                                    // teaser tracking data is null too. The link URL, uuid and
                                    // layout always come from the converted teaser.
                                    val teaserTrackingData =
                                        teaserViewState.teaserTrackingData
                                    val navigationEvent =
                                        NavigationEvent.OpenFollowingsBottomDialog(
                                            teaser = teaserFilled,
                                            followingType = "podcast",
                                            buttonLocation = "teaser",
                                            pageData = teaserViewState.pageTrackingData,
                                            teaserData = TrackingModels.TeaserData(
                                                areaLayout = teaserTrackingData?.areaLayout,
                                                linkedPageUrl = teaserFilled.url,
                                                linkedPageUuid = teaserFilled.uuid,
                                                teaserLayout = teaserFilled.layout,
                                            )
                                        )
                                    // The dialog itself is opened by whatever listens for this
                                    // event. The delegate only builds the event with a fixed
                                    // podcast following type and teaser button location.
                                    NavigationEventListener.dispatch(navigationEvent)
                                }
                            },
                            onMoreClicked = { _, followInfo ->
                                NavigationEventListener.dispatch(
                                    NavigationEvent.OpenContextMenuBottomDialog(
                                        id = teaserViewState.uuid,
                                        url = teaserViewState.url,
                                        title = teaserViewState.title,
                                        superTitle = teaserViewState.supertitle,
                                        image = teaserViewState.image,
                                        seriesUrl = teaserViewState.seriesUrl,
                                        linkedUuid = teaserViewState.linkedUuid ?: teaserViewState.uuid,
                                        isBookmarked = false,
                                        viewType = "podcast_serienseite",
                                        followInfo = followInfo,
                                        isHorizontal = true,
                                        isPodcast = teaserViewState.audioState?.audioType == "podcast",
                                    )
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain a ComposeView with id content, or this cast or lookup
         * fails when the holder is created. The view is looked up once per holder and reused
         * across binds.
         */
        val content: ComposeView = itemView.findViewById(R.id.content)
    }

}
