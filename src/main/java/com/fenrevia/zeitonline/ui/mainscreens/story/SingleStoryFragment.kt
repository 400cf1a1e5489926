/*
 * Renders one page of a story slideshow that a parent StoryFragment hosts. It reads its page index
 * from the fragment arguments and fetches that page's teaser state from the activity-scoped
 * StoryViewModel. It then fills in the cover image, supertitle, subline, title, description and
 * bookmark toggle. Touches on the cover image go through a GestureDetector, which logs tracking
 * events, pauses or resumes the parent's slideshow and sends article navigation to
 * NavigationViewModel. The view binding is only valid between onCreateView and onDestroyView, and
 * pages must be created through newInstance so the position argument exists.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentSingleStoryBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SingleStoryFragment : Hilt_SingleStoryFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var _binding: FragmentSingleStoryBinding? = null

    @Inject
    lateinit var sublineRenderer: SublineRenderer

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var userService: UserService

    /**
     * Activity-scoped, so every story page and the parent share one instance and one list of
     * states.
     */
    private val storyViewModel by activityViewModels<StoryViewModel>()

    internal val trackingViewModel by activityViewModels<TrackingViewModel>()
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, for
     * example from a callback that runs late.
     */
    private val binding: FragmentSingleStoryBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSingleStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws an IllegalStateException when the fragment was not built with
        // newInstance.
        val position = requirePosition()

        render(storyViewModel.getStoryState(position))

        val dgView = binding.root.findViewById<View>(R.id.dynamicGradient)
        val lp = dgView.layoutParams as ConstraintLayout.LayoutParams

        // The gradient extends past the content by a fixed margin, once the content has been measured
        binding.content?.takeIf { it.isLaidOut && !it.isLayoutRequested }
            ?.also {
                // The content is already measured, so the size is set right away. A 1000 px
                // content gets a gradient 1000 px plus 220.dpToPx tall. The elvis branch runs only
                // when takeIf returned null, because also returns the content itself.
                lp.height = binding.content!!.height + EXTRA_MARGIN.dpToPx
                dgView.layoutParams = lp
            } ?: binding.content?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the resize runs on the first layout only. Later size changes of
                // the content do not resize the gradient again.
                v?.removeOnLayoutChangeListener(this)
                lp.height = (binding.content!!.height + EXTRA_MARGIN.dpToPx)
                dgView.layoutParams = lp
            }
        })
    }

    /**
     * A null state or any teaser type other than an article leaves the views as they were
     * inflated.
     */
    private fun render(viewState: TeaserViewState?) {
        viewState?.let { state ->
            if (state !is TeaserViewState.ArticleTeaserViewState) {
                // Leaves only the let block, not the whole method.
                return@let
            }

            // With no image, or a layout without coverImage, nothing is loaded.
            state.image?.let { image ->
                binding.coverImage?.loadImage(
                    image = image,
                    imageVariant = ImageVariant.Portrait
                )
            }

            if (state.supertitle is Supertitle.Variant) {
                // Explicit casts are needed because supertitle cannot be smart-cast here. An icon
                // state other than None or VariantIcon keeps the margin the layout gives.
                val paramsTeaserTopic = binding.teaserTopic.layoutParams as RelativeLayout.LayoutParams
                if ((state.supertitle as Supertitle.Variant).icon is VariantIconState.None) {
                    paramsTeaserTopic.marginStart = resources.getDimension(R.dimen.teaser_main_side_margin).toInt()
                } else if ((state.supertitle as Supertitle.Variant).icon is VariantIconState.VariantIcon) {
                    paramsTeaserTopic.marginStart = START_MARGIN_WITH_ICON.dpToPx
                }
                binding.teaserTopic.layoutParams = paramsTeaserTopic
            }

            superTitleRenderer.render(state.supertitle, binding.teaserTopic, binding.teaserIcon)


            // Runs after superTitleRenderer, so white overrides any color the renderer set.
            binding.teaserTopic.setTextColor(
                resources.getColor(
                    R.color.white,
                    requireActivity().theme
                )
            )
            sublineRenderer.render(state.subline, binding.teaserSubline)
            binding.teaserTitle.text = state.title
            binding.teaserText.text = state.description

            binding.bookmarkImageView.isSelected = (viewState as TeaserViewState.ArticleTeaserViewState).bookmarked
            binding.bookmarkImageView.setOnClickListener {
                // Only logged-in users see the icon flip and the snackbar, but the bookmark event
                // is sent in every case, so StoryViewModel handles logged-out users.
                if (userService.isLoggedIn()) {
                    binding.bookmarkImageView.isSelected = !binding.bookmarkImageView.isSelected
                    SnackBarUtils.showBookmarkSnackbarMsg(
                        requireView(),
                        requireContext(),
                        binding.bookmarkImageView.isSelected
                    )

                }
                storyViewModel.event(StoryEvent.BookmarkEvent((viewState as TeaserViewState.ArticleTeaserViewState).id))
            }

            // Gets the smart-cast article state, since the check above returns for any other type.
            setUpClickListener(viewState)
        }
    }

    private fun setUpClickListener(viewState: TeaserViewState.ArticleTeaserViewState) {
        // Throws a ClassCastException if this page is not hosted directly inside a StoryFragment.
        val parentFragment = parentFragment as StoryFragment
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Every touch logs a pause and stops the slideshow. Returning true is what lets the
            // detector go on to report flings, scrolls and taps for this gesture.
            override fun onDown(e: MotionEvent): Boolean {
                trackingViewModel.track(
                    TrackingEvent.StoryFragmentClick(
                        STORY_PAUSE,
                        viewState.articleUrl,
                        positionString()
                    )
                )
                parentFragment.stopSlideshow()
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Counts only upward flings. For example, a start y of 800 and an end y of 300
                // gives 500 > 0 and opens the article. Downward flings, or a missing start event,
                // return false.
                if (e1 != null && e1.y - e2.y > 0) {
                    parentFragment.stopSlideshow()
                    openArticle(viewState.id, viewState.articleUrl)
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
                return false
            }

            // Fires only after the detector rules out a double tap, so it arrives after ACTION_UP
            // has already resumed the slideshow. Stopping it again here keeps it paused while the
            // article opens.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // single tap
                trackingViewModel.track(
                    TrackingEvent.StoryFragmentClick(
                        STORY_CLICKED,
                        viewState.articleUrl,
                        positionString()
                    )
                )
                parentFragment.stopSlideshow()
                openArticle(viewState.id, viewState.articleUrl)
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent, distanceX: Float, distanceY: Float
            ): Boolean {
                // Tracking runs on every scroll callback, so one swipe can log several events.
                // Returning false leaves the scroll unconsumed.
                if (e1 != null) {
                    // A positive difference means the finger moved left. A difference of zero is
                    // logged as a right swipe.
                    if (e1.x - e2.x > 0) {
                        // left
                        trackingViewModel.track(
                            TrackingEvent.StoryFragmentClick(
                                STORY_SWIPE_LEFT,
                                "StoryFragment",
                                positionString()
                            )
                        )
                    } else {
                        // right
                        trackingViewModel.track(
                            TrackingEvent.StoryFragmentClick(
                                STORY_SWIPE_RIGHT,
                                "StoryFragment",
                                positionString()
                            )
                        )
                    }
                }
                return false
            }
        })

        binding.coverImage?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Undoes the pause from onDown once the finger lifts. A tap or an upward fling
                    // then stops the slideshow again.
                    parentFragment.resumeSlideshow()
                }
            }
            return@setOnTouchListener detector.onTouchEvent(event)
        }
    }

    internal fun openArticle(id: String, articleUrl: String) {
        // openFromStory marks the navigation as coming from this slideshow rather than from a
        // normal teaser.
        navigationViewModel.dispatch(
            NavigationEvent.OpenArticle(
                url = articleUrl,
                id = id,
                openFromStory = true
            )
        )
    }

    private fun requirePosition(): Int {
        return requireArguments().getInt(POSITION)
    }

    /**
     * Gives a string like "2/5" from the stored position and the size of the shared state list. If
     * the list is null, it reads "2/null".
     */
    internal fun positionString() = "${requirePosition()}/${storyViewModel.viewState.value?.size}"

    companion object {
        /**
         * Action names sent with TrackingEvent.StoryFragmentClick for each gesture.
         */
        const val STORY_CLICKED = "linkklick"
        const val STORY_PAUSE = "pause"
        const val STORY_SWIPE_LEFT = "swipe_left"
        const val STORY_SWIPE_RIGHT = "swipe_right"

        const val POSITION = "position"
        /**
         * Sizes in dp, turned into pixels with dpToPx where they are used.
         */
        private const val EXTRA_MARGIN = 220
        private const val START_MARGIN = 14
        private const val START_MARGIN_WITH_ICON = 6
        /**
         * The only path that stores POSITION, which requirePosition depends on.
         */
        fun newInstance(position: Int): Fragment = SingleStoryFragment().apply {
            arguments = Bundle().apply { putInt(POSITION, position) }
        }
    }
}
