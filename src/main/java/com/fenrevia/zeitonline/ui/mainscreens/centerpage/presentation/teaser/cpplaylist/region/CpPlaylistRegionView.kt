/*
 * Shows a playlist region in two parts. The header is built from the first teaser of the first
 * inner list, and the carousel from the last list entry, whose linkedUuid becomes the region's
 * playlist id. The header holds a Compose play button. It checks the injected player's current
 * source and active filters against this playlist id and the filters from the
 * getCurrentFilterState callback. When both match, the button pauses or resumes; otherwise it
 * starts the playlist through the header-click callback or the player itself. The callbacks are
 * read only when the button composes or is clicked, so they must be set before then.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.compose.runtime.collectAsState

import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrevia.zeitonline.databinding.RegionPlaylistTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.setTextOrHide
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser.CpHeaderPlayButton
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class CpPlaylistRegionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_CpPlaylistRegionView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private var onPlaylistHeaderClick: ((uuid: String, title: String?) -> Boolean)? = null
    private var hasActiveFilters: (() -> Boolean)? = null
    private var getCurrentFilterState: (() -> TeaserFilterState)? = null
    /**
     * Set only by renderCarouselTeaser; the play and menu lambdas read this field when they run,
     * not when they are built.
     */
    private var playlistUuid: String? = null

    private val binding = RegionPlaylistTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnPlaylistHeaderClick(callback: ((uuid: String, title: String?) -> Boolean)?) {
        onPlaylistHeaderClick = callback
    }

    fun setHasActiveFilters(callback: (() -> Boolean)?) {
        hasActiveFilters = callback
    }

    fun setGetCurrentFilterState(callback: (() -> TeaserFilterState)?) {
        getCurrentFilterState = callback
    }

    /**
     * Resets playlistUuid first so a reused view never keeps the previous region's id. The header
     * is rendered before the carousel, but its lambdas read playlistUuid later, so they still see
     * the carousel's id. With a one-element teaserList, that same element feeds both the header
     * (through its inner list) and the carousel step.
     */
    fun render(playlistRegionTeaserView: TeaserViewState.CpPlaylistRegionTeaserViewState?, audioPlayerViewModel: AudioPlayerViewModel) {
        val playlistRegionTeaser = playlistRegionTeaserView ?: return
        playlistUuid = null

        playlistRegionTeaser.teaserList.firstOrNull()?.teaserList?.firstOrNull()?.let {
            renderPlaylistTeaser(it)
        }

        playlistRegionTeaser.teaserList.lastOrNull()?.let {
            renderCarouselTeaser(it, audioPlayerViewModel)
        }
    }

    private fun renderCarouselTeaser(
        carouselTeaser: TeaserViewState,
        audioPlayerViewModel: AudioPlayerViewModel
    ) {
        // A last entry that is not a carousel leaves playlistUuid null, so a click that finds a
        // different playlist playing has nothing to start.
        val carousel = carouselTeaser as? TeaserViewState.CarouselTeaserViewState ?: return

        binding.carousel.render(carousel, audioPlayerViewModel)
        playlistUuid = carousel.linkedUuid
    }

    private fun adjustLayoutWidth(view: View, isCover: Boolean) {
        view.layoutParams.apply {
            // Cover layouts get a 67dp slot and all others 48dp.
            width = if (isCover) 67.dpToPx else 48.dpToPx
        }
    }

    private fun setViewVisibility(view: View, isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the slot's space, so the texts beside it do not shift
        // when there is no image.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun renderPlaylistTeaser(playlistTeaser: TeaserViewState) {
        val teaser = playlistTeaser as? TeaserViewState.CpHeaderTeaser ?: return
        // A substring test: any layout name containing "cover" counts as a cover.
        val isCover = teaser.teaserLayout?.contains("cover") == true

        // When a volume is present, its fields take precedence over the teaser's own fields.
        binding.regionPlaylistSuperTitle.text = teaser.volume?.volumeLabel ?: teaser.superTitle
        binding.regionPlaylistTitle.text = teaser.title ?: ""
        binding.regionPlaylistText.setTextOrHide(teaser.volume?.teaser ?: teaser.text)
        binding.regionPlaylistSubline.setTextOrHide(teaser.volume?.datePublished ?: teaser.byline)

        val playlistLogoImageView = binding.regionPlaylistSeriesImage
        // Uses the mapped volume image and falls back to teaser.image when the mapping gives null.
        val logoImage = ImageMapper().map(teaser.volume?.volumeImage) ?: teaser.image

        adjustLayoutWidth(playlistLogoImageView, isCover)
        setViewVisibility(playlistLogoImageView, logoImage != null)
        logoImage?.let {
            playlistLogoImageView.loadRoundedImage(
                imageViewState = it,
                imageVariant = if (isCover) ImageVariant.Super else ImageVariant.SquarePadded,
                imageSize = ImageSize.Thumbnail
            )
        }

        // The content recomposes when isPlaying emits, and each recomposition re-checks
        // isPlayingCurrentPlaylist and hasActiveFilters.
        binding.audioPlayBarLayout.setContent {
            val isPlaying = audioPlayer.isPlaying.collectAsState()
            val isPlayingPlaylist = isPlayingCurrentPlaylist()
            CpHeaderPlayButton(
                isPlaying = isPlaying.value,
                isCurrentPlaylist = isPlayingPlaylist,
                hasActiveFilters = hasActiveFilters?.invoke() ?: false,
                isCover = isCover,
                onPlayClick = {
                    val currentPlayingUuid = audioPlayer.playlistManager.getCurrentSource()
                    val currentFilters = getCurrentFilterState?.invoke() ?: TeaserFilterState()
                    val currentPlayingFilters =
                        audioPlayer.playlistManager.playlistState.filterState ?: TeaserFilterState()

                    // Same playlist with the same filters toggles playback, otherwise the playlist is (re)started
                    val isSamePlaylist = currentPlayingUuid == playlistUuid &&
                            currentPlayingFilters.activeFilters == currentFilters.activeFilters

                    if (!isSamePlaylist) {
                        // The Boolean returned by onPlaylistHeaderClick is not used; a set
                        // callback fully replaces the direct fetch below.
                        val uuid = playlistUuid ?: return@CpHeaderPlayButton
                        if (onPlaylistHeaderClick != null) {
                            onPlaylistHeaderClick?.invoke(uuid, teaser.title)
                        } else {
                            audioPlayer.fetchPlaylistAndLoadFirstItem(uuid, playlistTitle = teaser.title)
                        }
                    } else {
                        // Example: this playlist is the source with equal filters and is playing,
                        // so the click pauses it; a second click resumes it.
                        if (audioPlayer.isPlaying.value) {
                            audioPlayer.pause()
                        } else {
                            audioPlayer.resume()
                        }
                    }
                }
            )
        }

        binding.audioListItemContextMenu.setOnClickListener {
            // Cover layouts share the volume url first; otherwise the link falls back to
            // sharingLink and then url.
            val sharingLink = if (isCover) teaser.volume?.url else null
            NavigationEventListener.dispatch(
                NavigationEvent.OpenContextMenuBottomDialog(
                    id = teaser.id,
                    url = sharingLink
                        ?: teaser.sharingLink
                        ?: teaser.url,
                    title = teaser.title,
                    superTitle = teaser.superTitle,
                    linkedUuid = (teaser.uuid ?: playlistUuid),
                    isBookmarked = teaser.bookmarked,
                    viewType = if (isCover) "playlist_region_cover" else "playlist_region"
                )
            )
        }
    }

    /**
     * A null filter state on either side counts as an empty set, so having no filters matches
     * having an empty filter set.
     */
    private fun isPlayingCurrentPlaylist(): Boolean {
        if (audioPlayer.playlistManager.getCurrentSource() != playlistUuid) return false

        val currentPlayingFilters =
            audioPlayer.playlistManager.playlistState.filterState?.activeFilters ?: emptySet()
        val currentFilters = getCurrentFilterState?.invoke()?.activeFilters ?: emptySet()

        return currentPlayingFilters == currentFilters
    }
}
