package com.fenrevia.zeitonline.ui.mainscreens.story

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.fenrevia.zeitonline.databinding.StoryFragmentBinding
import com.fenrevia.zeitonline.databinding.StoryProgressBarBinding
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main fragment of a "tab-story" tab: a swipeable pager of stories with one progress bar per
 * story above it. The shown story's bar fills up; when it is full the pager moves on. Pages pause
 * the slideshow while pressed (stopSlideshow) and resume it on release (resumeSlideshow).
 * Argument: mainFragmentId (the tab id; the tab's source is loaded).
 */
@AndroidEntryPoint(Fragment::class)
class StoryFragment : Hilt_StoryFragment() {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private var _binding: StoryFragmentBinding? = null
    private val binding get() = _binding!!

    private val storyViewModel: StoryViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    private var storyAdapter: StoryAdapter? = null
    private var progressBars = listOf<StoryProgressBarBinding>()
    private var slideshowAnimator: ValueAnimator? = null
    private var requestedSource: String? = null

    private val mainFragmentId: String
        get() = arguments?.getString(MAIN_FRAGMENT_ID) ?: ""

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            startSlideshow(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storyAdapter = StoryAdapter(storyViewModel, this)
        binding.viewPager.adapter = storyAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        storyViewModel.viewState.observe(viewLifecycleOwner) { stories -> render(stories) }
        homeViewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            val source = tabs.firstOrNull { it.id == mainFragmentId }?.source ?: return@observe
            // The stories are loaded once per source (again only when the tab is shown after a failed
            // load); a structure update with the same source keeps them.
            if (source != requestedSource) {
                requestedSource = source
                storyViewModel.event(StoryEvent.GetStories(source))
            }
        }
    }

    override fun onPause() {
        stopSlideshow()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) resumeSlideshow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) stopSlideshow() else resumeSlideshow()
        // A load that failed left no stories: showing the tab again asks for them once more.
        val source = requestedSource
        if (!hidden && source != null && storyViewModel.viewState.value == null) {
            storyViewModel.event(StoryEvent.GetStories(source))
        }
    }

    override fun onDestroyView() {
        slideshowAnimator?.let { old ->
            slideshowAnimator = null
            old.cancel()
        }
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        storyAdapter = null
        progressBars = emptyList()
        super.onDestroyView()
        _binding = null
    }

    fun stopSlideshow() {
        slideshowAnimator?.pause()
    }

    fun resumeSlideshow() {
        slideshowAnimator?.resume()
    }

    private fun render(stories: List<TeaserViewState>) {
        storyAdapter?.setData(stories)
        binding.progressBarContainer.removeAllViews()
        progressBars = stories.map {
            StoryProgressBarBinding.inflate(layoutInflater, binding.progressBarContainer, true).apply {
                storyBarProgress.max = PROGRESS_MAX
                storyBarProgress.progress = 0
            }
        }
        if (stories.isNotEmpty()) startSlideshow(binding.viewPager.currentItem)
    }

    /**
     * Bars before the shown story are full and bars after it empty; the shown story's bar fills
     * over STORY_DURATION_MS and then moves the pager to the next story, if there is one.
     */
    private fun startSlideshow(position: Int) {
        // Cleared before the cancel, so the old animator's end callback does not move the pager.
        slideshowAnimator?.let { old ->
            slideshowAnimator = null
            old.cancel()
        }
        if (position !in progressBars.indices) return
        progressBars.forEachIndexed { index, bar ->
            bar.storyBarProgress.progress = if (index < position) PROGRESS_MAX else 0
        }
        val bar = progressBars[position].storyBarProgress
        slideshowAnimator = ValueAnimator.ofInt(0, PROGRESS_MAX).apply {
            duration = STORY_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { bar.progress = it.animatedValue as Int }
            doOnEnd {
                val pager = _binding?.viewPager ?: return@doOnEnd
                if (slideshowAnimator === this && position + 1 < progressBars.size) {
                    pager.currentItem = position + 1
                }
            }
            start()
            if (!isResumed || isHidden) pause()
        }
    }

    companion object {
        const val MAIN_FRAGMENT_ID = "mainFragmentId"
        private const val PROGRESS_MAX = 1000
        private const val STORY_DURATION_MS = 8000L
    }
}
