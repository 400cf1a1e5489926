/*
 * Shows one video teaser page of a story slideshow, looking up its teaser in the activity-scoped
 * StoryViewModel by the position in its arguments. onViewCreated fetches that state, and render
 * fills the cover image, supertitle, subline, title and description; it does nothing unless the
 * state is a video teaser. Touches on the cover pause the parent StoryFragment's slideshow on down
 * and resume it on lift. A confirmed single tap opens the article, while the full-screen area
 * opens the video player, and both go through NavigationViewModel. The parent is cast to
 * StoryFragment without a check, so this fragment must live inside one.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentSingleVideoStoryBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SingleVideoFragment : Hilt_SingleVideoFragment() {

    private var _binding: FragmentSingleVideoStoryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentSingleVideoStoryBinding get() = _binding!!

    @Inject
    lateinit var sublineRenderer: SublineRenderer

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    /**
     * Scoped to the activity, so the teaser saved by StoryAdapter.createFragment for this position
     * is visible here.
     */
    private val storyViewModel: StoryViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    companion object {
        const val VIDEO_ID = "videoId"
        const val NO_ADS_FLAG = "noAdsFlag"
        const val TAG = "singleVideoFragment"
        const val POSITION = "position"
        private const val START_MARGIN = 14
        private const val START_MARGIN_WITH_ICON = 6
        // Only the position travels in the arguments, so the teaser must already be saved in
        // StoryViewModel under that position before the view is created.
        fun newInstance(position: Int): Fragment {
            val fragmentBundle = Bundle()
            fragmentBundle.putInt(POSITION, position)
            val singleVideoFragment = SingleVideoFragment()
            singleVideoFragment.arguments = fragmentBundle
            return singleVideoFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSingleVideoStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val position = requirePosition()
        // A null state or a non-video teaser leaves the inflated layout untouched.
        render(storyViewModel.getStoryState(position))
    }

    private fun render(viewState: TeaserViewState?) {
        (viewState as? TeaserViewState.VideoTeaserViewState)?.run {
            image.let { imageState ->
                binding.coverImageVideoStory?.loadImage(
                    imageState,
                    ImageVariant.Portrait
                )
            }

            // The topic's start margin depends on the variant icon: 14 dp with no icon and 6 dp
            // with one. Any other icon state keeps the layout's margin.
            if (supertitle is Supertitle.Variant) {
                val params =
                    binding.teaserTopic.layoutParams as ConstraintLayout.LayoutParams
                if ((supertitle as Supertitle.Variant).icon is VariantIconState.None) {
                    params.marginStart = START_MARGIN.dpToPx
                } else if ((supertitle as Supertitle.Variant).icon is VariantIconState.VariantIcon) {
                    params.marginStart = START_MARGIN_WITH_ICON.dpToPx
                }
                // Assigning the params back is what makes the changed margin take effect.
                binding.teaserTopic.layoutParams = params
            }

            superTitleRenderer.render(
                supertitle,
                binding.teaserTopic,
                binding.teaserIcon
            )

            // Runs after the supertitle renderer, so this white replaces any text color the
            // renderer set on the topic.
            binding.teaserTopic.setTextColor(
                resources.getColor(
                    R.color.white,
                    requireActivity().theme
                )
            )
            sublineRenderer.render(subline, binding.teaserSubline)
            binding.teaserTitle.text = title
            binding.teaserText.text = description

            // Stops the slideshow before navigating so it does not advance behind the player.
            // Inside run, position and noAdFlag resolve against the teaser.
            binding.openVideoFullScreenCLickArea.setOnClickListener {
                (parentFragment as StoryFragment).stopSlideshow()
                openVideoPlayerFullScreen(position, videoState.id, noAdFlag)
            }

            setUpClickListener(this)
        }
    }

    private fun setUpClickListener(viewState: TeaserViewState.VideoTeaserViewState) {
        val storyFragment = (parentFragment as StoryFragment)
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    openArticle(viewState.id, viewState.url)
                    return true
                }

                // Returning true here claims the gesture, so the detector goes on to report the
                // confirmed tap. Every touch down pauses the slideshow and logs a "pause" click.
                override fun onDown(e: MotionEvent): Boolean {
                    storyFragment.stopSlideshow()
                    TrackingEventListener.dispatch(
                        TrackingEvent.StoryFragmentClick(
                            "pause",
                            viewState.title,
                            positionString()
                        )
                    )
                    return true
                }
            })

        // On ACTION_UP the slideshow resumes before the detector sees the event. This happens on
        // every lift, including the tap that opens the article.
        binding.coverImageVideoStory?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                storyFragment.resumeSlideshow()
            }
            gestureDetector.onTouchEvent(event)
        }
    }

    private fun openArticle(id: String?, articleUrl: String) {
        navigationViewModel.dispatch(
            NavigationEvent.OpenArticle(url = articleUrl, id = id, openFromStory = true)
        )
    }

    private fun positionString(): String {
        // Built as "position/count", for example "2/5"; if the view state is not a list, the count
        // prints as "null".
        return "${requirePosition()}/${(storyViewModel.viewState.value as? List<*>)?.size}"
    }

    private fun openVideoPlayerFullScreen(position: Int, videoId: String, noAdsFlag: Boolean) {
        navigationViewModel.dispatch(
            NavigationEvent.OpenVideoFullScreen(position, videoId, noAdsFlag)
        )
    }

    private fun requirePosition(): Int {
        // requireArguments throws when no arguments were set, and getInt yields 0 when the key is
        // missing.
        return requireArguments().getInt(POSITION)
    }
}
