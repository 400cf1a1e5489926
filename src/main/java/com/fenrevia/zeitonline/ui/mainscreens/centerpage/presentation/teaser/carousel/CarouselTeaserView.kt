/*
 * Shows a horizontal carousel of teasers under a title header and chains audio playback across its
 * items. render stores the state and sets the header. The first call builds the list, adapter,
 * snap helper and spacing. Every call pushes the title, linked uuid and a filtered teaser list
 * into the adapter. The adapter reports played audio through onAudioPlayed, which loads the items
 * after the playing one into the audio player's queue.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.CarouselTeaserViewBinding
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.list.CarouselTeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.list.CarouselTeaserMarginDecoration
import com.fenrevia.zeitonline.util.audio.AudioUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class CarouselTeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_CarouselTeaserView(context, attrs, defStyleAttr), OnChildAudioPlayedListener {

    /**
     * Filled by Hilt; onAudioPlayed reads it to reach the audio queue.
     */
    @Inject
    lateinit var audioUtil: AudioUtil

    /**
     * Assigned first thing in render because setupRecyclerView reads its title and linkedUuid;
     * reading it before any render throws UninitializedPropertyAccessException.
     */
    private lateinit var viewState: TeaserViewState.CarouselTeaserViewState
    val binding: CarouselTeaserViewBinding = CarouselTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        const val TAG = "CarouselTeaser"
    }

    fun render(carouselTeaserViewStateViewState: TeaserViewState.CarouselTeaserViewState, audioPlayerViewModel: AudioPlayerViewModel?, hideHeader: Boolean = false) {
        this.viewState = carouselTeaserViewStateViewState

        // Render header
        binding.carouselHeader.visibility = if (hideHeader) View.INVISIBLE else View.VISIBLE
        // A hidden header still takes space because it is INVISIBLE, not GONE, but its top and
        // bottom padding shrink from 24 dp to 16 dp.
        val headerPadding = (if (hideHeader) 16 else 24).dpToPx
        binding.carouselHeader.setPadding(0, headerPadding, 0, headerPadding)

        // The list is built only on the first render, so a reused view gets no second decoration;
        // later renders only update the adapter. The view model passed on those later renders
        // never reaches it.
        if (binding.carouselRecyclerView.adapter == null) {
            setupRecyclerView(audioPlayerViewModel)
        }

        renderTitle(carouselTeaserViewStateViewState)
        when (val adapter = binding.carouselRecyclerView.adapter) {
            is CarouselTeaserAdapter -> {
                adapter.updateCarouselInfo(title = carouselTeaserViewStateViewState.title, linkedUuid = carouselTeaserViewStateViewState.linkedUuid)
                // Audio tiles whose audioType is "custom" are dropped; all other teasers pass
                // through in order.
                adapter.updateTeaser(
                    teaserList = carouselTeaserViewStateViewState.teaserList.filter { !(it is TeaserViewState.AudioTileTeaserViewState && it.audioState.audioType == "custom") },
                    teaserWidth = carouselTeaserViewStateViewState.teaserWidth
                )
            }
        }
    }

    private fun setupRecyclerView(audioPlayerViewModel: AudioPlayerViewModel?) {
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.carouselRecyclerView.layoutManager = mLayoutManager
        binding.carouselRecyclerView.adapter = CarouselTeaserAdapter(
            audioPlayerViewModel = audioPlayerViewModel,
            onChildAudioPlayedListener = this,
            carouselTitle = viewState.title,
            carouselLinkedUuid = viewState.linkedUuid
        )

        setSnapHelper()

        binding.carouselRecyclerView.addItemDecoration(CarouselTeaserMarginDecoration(context, 8.dpToPx))
    }

    private fun setSnapHelper() {
        try {
            if (context.isPhone()) {
                // A snap helper is attached only on phones and only while no fling listener is
                // set, since attaching a second one throws IllegalStateException; the catch prints
                // any failure instead of crashing.
                if (binding.carouselRecyclerView.onFlingListener == null) {
                    val snapHelper = LinearSnapHelper()
                    snapHelper.attachToRecyclerView(binding.carouselRecyclerView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun renderTitle(viewState: TeaserViewState.CarouselTeaserViewState) = binding.carouselTitle.apply {
        text = viewState.title
        isVisible = viewState.title != null
        binding.carouselTitle.apply {
            // With no link the listener is set to null, so a title rebound from a linked state to
            // an unlinked one stops opening the old link.
            setOnClickListener(viewState.link?.let { link ->
                OnClickListener {
                    val pageData = TrackingModels.PageData("webpage", screenUrl = viewState.link, viviPageUuid = viewState.id)
                    ZeitApplication.instance.linkHandler?.handleLink(url = link, text = viewState.title.orEmpty(), pageData = pageData)
                }
            })
        }
        binding.carouselTitleChevron.isVisible = viewState.link != null
        binding.carouselSuperTitle.apply {
            text = viewState.superTitle
            isVisible = viewState.superTitle != null
        }
    }

    override fun onAudioPlayed(playingAudioId: String?) {
        val audioAdapter = binding.carouselRecyclerView.adapter as? CarouselTeaserAdapter
        audioAdapter?.let { adapter ->
            val audioQueueItems = adapter.getAudioPlaylistItems()
            if (playingAudioId == null) return
            val playingItemIndex = audioQueueItems.indexOfFirst {
                it.id == playingAudioId
            }
            // With playlist items a, b, c and d and b playing, index 1 leaves c and d to load. An
            // unknown id gives -1 and queues nothing, and the last item loads an empty list.
            if (playingItemIndex < 0) return
            val remainingItems = audioQueueItems.drop(playingItemIndex + 1)
            audioUtil.audioPlayer.audioQueueController.loadPlaylist(remainingItems.toMutableList())
        }
    }

}
