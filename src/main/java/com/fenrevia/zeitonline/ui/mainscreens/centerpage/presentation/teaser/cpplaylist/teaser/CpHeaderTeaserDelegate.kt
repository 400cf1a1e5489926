/*
 * Renders the header row of a playlist center page inside a RecyclerView by inflating a view
 * holder and hosting a Compose `CpMainHeader` in it. Each bind builds a header configuration from
 * the teaser: podcast series pages get follow and context-menu actions, teasers following a
 * "volume_audio" target get follow plus playback, and every other teaser gets playback with a
 * filter flag. Playback state comes from the shared audio player's playlist manager. A header
 * counts as the current playlist only when both the playlist source and the active filter set
 * match. Follow and menu taps are sent out as navigation events rather than handled here.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.mapper.toTeaserFilled
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.user.UserService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every dependency is nullable. Without an audio player, the header shows not playing and play
 * taps do nothing. Without the other callbacks or services, their features fall back to defaults.
 */
class CpHeaderTeaserDelegate(
    private val audioPlayerViewModel: AudioPlayerViewModel?,
    private val onPlaylistHeaderClick: ((uuid: String, title: String?) -> Boolean)? = null,
    private val hasActiveFilters: (() -> Boolean)? = null,
    private val getCurrentFilterState: (() -> TeaserFilterState)? = null,
    private val teaserListViewModel: TeaserListViewModel? = null,
    private val userService: UserService? = null
) : TeaserAdapterDelegate {

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean =
        teaserViewState is TeaserViewState.CpHeaderTeaser

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cp_playlist_teaser_viewholder, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // A holder or teaser of another type is silently ignored.
        if (holder !is ViewHolder || teaserViewState !is TeaserViewState.CpHeaderTeaser) return
        // `setContent` replaces the composition on each bind. `buildConfig` has to run inside it
        // because it uses `remember` and `collectAsState`.
        holder.content.setContent {
            val config = buildConfig(teaserViewState)
            CpMainHeader(teaser = teaserViewState, config = config)
        }
    }

    @Composable
    private fun buildConfig(teaser: TeaserViewState.CpHeaderTeaser): CpMainHeaderConfig {
        val audioPlayer = audioPlayerViewModel?.audioPlayer
        // Keyed on the player instance, so the flow is only swapped when the player changes. With
        // no player, a constant false flow keeps the header in the not-playing state.
        val isPlaying by remember(audioPlayer) {
            audioPlayer?.isPlaying ?: MutableStateFlow(false)
        }.collectAsState()
        val isPlayingThis = isPlayingCurrentPlaylist(audioPlayer, teaser, getCurrentFilterState)

        // Takes the current map value for the followed uuid. A missing view model, map or entry
        // falls back to a default `FollowButtonState`.
        val followButtonState = teaserListViewModel?.followButtonStates?.value
            ?.get(teaser.followingUuid)

        // Podcast series page, podcast with linked audio volume, or plain volume header
        return when {
            // Checked first, so a series page whose following type is "volume_audio" still gets
            // the `Podcast` config without playback.
            teaser.type == "podcast_serienseite" -> {
                CpMainHeaderConfig.Podcast(
                    followButtonState = followButtonState ?: FollowButtonState(),
                    onFollowClick = { dispatchFollowEvent(teaser) },
                    onContextMenuClick = { podcastFollowInfo ->
                        dispatchContextMenuEvent(teaser, podcastFollowInfo)
                    }
                )
            }
            // Both conditions are required. A "volume_audio" type with a null following uuid drops
            // to the plain `Volume` header.
            teaser.followingUuid != null &&
                teaser.followingType == "volume_audio" -> {
                CpMainHeaderConfig.PodcastWithVolume(
                    followButtonState = followButtonState ?: FollowButtonState(),
                    onFollowClick = { dispatchFollowEvent(teaser) },
                    isPlaying = isPlaying,
                    isCurrentPlaylist = isPlayingThis,
                    onPlayClick = {
                        handleAudioPlay(audioPlayer, teaser, getCurrentFilterState, onPlaylistHeaderClick)
                    }
                )
            }
            else -> {
                CpMainHeaderConfig.Volume(
                    isPlaying = isPlaying,
                    isCurrentPlaylist = isPlayingThis,
                    hasActiveFilters = hasActiveFilters?.invoke() ?: false,
                    onPlayClick = {
                        handleAudioPlay(audioPlayer, teaser, getCurrentFilterState, onPlaylistHeaderClick)
                    }
                )
            }
        }
    }

    private fun dispatchFollowEvent(teaser: TeaserViewState.CpHeaderTeaser) {
        // If the teaser cannot be converted, nothing is dispatched. A null `userService` makes
        // this comparison false, so the flow continues as if the user were logged in.
        val baseTeaserFilled = teaser.toTeaserFilled() ?: return
        if (userService?.isLoggedIn() == false) {
            userService.openFollowingLogin(baseTeaserFilled.uuid)
            return
        }

        // For volume audio, the titles are replaced with fixed strings and the volume's own image
        // is preferred. It falls back to the teaser image, and the fill color falls back to the
        // accent color.
        val teaserFilled = if (teaser.followingType == "volume_audio") {
            val context = ZeitApplication.instance.applicationContext
            val volumeImage = ImageMapper().map(teaser.volume?.volumeImage) ?: teaser.image
            baseTeaserFilled.copy(
                superTitle = context.getString(R.string.followings_bottom_sheet_volume_audio_supertitle),
                title = context.getString(R.string.followings_bottom_sheet_volume_audio_title),
                imageUrl = volumeImage?.url,
                imageFillColor = volumeImage?.fillColor ?: teaser.accentColor
            )
        } else {
            baseTeaserFilled
        }

        NavigationEventListener.dispatch(
            NavigationEvent.OpenFollowingsBottomDialog(
                teaserFilled,
                teaser.followingType,
                "teaser",
                null,
                null
            )
        )
    }

    private fun dispatchContextMenuEvent(
        teaser: TeaserViewState.CpHeaderTeaser,
        podcastFollowInfo: PodcastFollowInfo
    ) {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenContextMenuBottomDialog(
                id = teaser.followingUuid,
                url = teaser.url,
                title = teaser.title,
                superTitle = teaser.superTitle,
                image = teaser.image?.let { img -> img.url?.let { ImageViewState(it, img.fillColor ?: teaser.accentColor) } },
                seriesUrl = teaser.url,
                linkedUuid = teaser.followingUuid,
                isAudio = false,
                viewType = "podcast_serienseite",
                followInfo = podcastFollowInfo,
                enableSwipeToDismiss = true,
                showVolumeContextMenu = true
            )
        )
    }

    override fun getViewType(): Int = 18

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Requires the inflated layout to contain a `ComposeView` with this id.
         */
        val content: ComposeView = itemView.findViewById(R.id.content)
    }
}

private fun isPlayingCurrentPlaylist(
    audioPlayer: AudioPlayer?,
    teaser: TeaserViewState.CpHeaderTeaser,
    getCurrentFilterState: (() -> TeaserFilterState)?
): Boolean {
    val ap = audioPlayer ?: return false
    // For example, with a matching source but player filters of null (treated as empty) and
    // current filters {a}, the sets differ and the result is false.
    if (ap.playlistManager.getCurrentSource() != teaser.linkedUuid) return false
    return (ap.playlistManager.playlistState.filterState?.activeFilters ?: emptySet()) ==
        getCurrentFilterState?.invoke()?.activeFilters.orEmpty()
}

private fun handleAudioPlay(
    audioPlayer: AudioPlayer?,
    teaser: TeaserViewState.CpHeaderTeaser,
    getCurrentFilterState: (() -> TeaserFilterState)?,
    onPlaylistHeaderClick: ((uuid: String, title: String?) -> Boolean)?
) {
    val ap = audioPlayer ?: return
    // With no filter provider, an empty default filter state is compared against the player's
    // state.
    val filters = getCurrentFilterState?.invoke() ?: TeaserFilterState()
    val playlistState = ap.playlistManager.playlistState
    val isSamePlaylist = ap.playlistManager.getCurrentSource() == teaser.linkedUuid
    val effectiveFilters = playlistState.filterState ?: TeaserFilterState()
    val isSameFilters = effectiveFilters.activeFilters == filters.activeFilters

    // The same playlist with the same filters only toggles pause and resume. Any other case loads
    // a playlist.
    if (isSamePlaylist && isSameFilters) {
        if (ap.isPlaying.value) ap.pause() else ap.resume()
    } else {
        // A teaser without a linked uuid does nothing. The Boolean returned by
        // `onPlaylistHeaderClick` is ignored. Only when no callback is given does the player fetch
        // and start the playlist itself.
        teaser.linkedUuid?.let { uuid ->
            if (onPlaylistHeaderClick != null) {
                onPlaylistHeaderClick(uuid, teaser.title)
            } else {
                ap.fetchPlaylistAndLoadFirstItem(uuid, null, teaser.title)
            }
        }
    }
}
