/*
 * Renders a headed block of teasers: an optional title, a vertical nested list fed through
 * TeaserAdapter, and a footer. render is the only entry point; it builds the layout manager,
 * decoration and adapter on the first call, and on later calls it swaps the decoration only when
 * the podcast or author moderation flags change. When maxItems is set and the list is longer, only
 * the first maxItems teasers are shown and the footer becomes a "show all" button that animates to
 * the full list kept in fullTeaserList. Otherwise the title and footer open the area's link
 * through the application's link handler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.HeadedAreaTeaserViewBinding
import com.fenrevia.zeitonline.shared.extensions.applyDefaultStyle
import com.fenrevia.zeitonline.shared.extensions.applyDossierStyle
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.user.UserService

class HeadedAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var headedItemDecoration: HeadedItemDecoration? = null
    /**
     * Set to true only by tapping the truncated footer. render resets it when the area id changes,
     * so a recycled view starts collapsed for a new area but stays expanded when the same area is
     * rendered again.
     */
    private var isExpanded: Boolean = false
    private var lastHeadedAreaId: String? = null
    /**
     * Stays null until the first decoration is added, and render skips the change check while it
     * is null.
     */
    private var lastIsPodcastSerienseite: Boolean? = null
    private var lastIsAuthorModeration: Boolean? = null

    val binding = HeadedAreaTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The complete list from the latest render. The expand animation reads it because the adapter
     * then holds only the truncated part.
     */
    private var fullTeaserList: List<TeaserViewState> = emptyList()

    fun render(
        headedAreaViewState: TeaserViewState.HeadedAreaViewState,
        teaserListViewModel: TeaserListViewModel? = null,
        userService: UserService? = null,
        audioPlayerViewModel: AudioPlayerViewModel? = null
    ) {
        if (headedAreaViewState.id != lastHeadedAreaId) {
            isExpanded = false
            lastHeadedAreaId = headedAreaViewState.id
        }
        fullTeaserList = headedAreaViewState.teaserList

        val isPodcastSerienseite = isPodcastSerienseite(headedAreaViewState)
        val isAuthorModeration = isAuthorModeration(headedAreaViewState)
        val maxItems = headedAreaViewState.maxItems
        // Example: with maxItems 3 and 5 teasers while collapsed, this is true and 3 are shown.
        // With exactly 3 teasers it is false, because the size must exceed maxItems. A null
        // maxItems never truncates.
        val shouldTruncate = maxItems != null && !isExpanded
                && headedAreaViewState.teaserList.size > maxItems

        // A null adapter marks the first render of this view. The adapter is then created with the
        // full list, and updateTeaser below replaces that list with visibleList.
        if (binding.headedRecyclerView.adapter == null) {
            setupRecyclerView(
                headedAreaViewState, isPodcastSerienseite, isAuthorModeration,
                teaserListViewModel, userService, audioPlayerViewModel
            )
        } else {
            // A change of the podcast flag or of author moderation rebuilds the decoration.
            lastIsPodcastSerienseite?.let { lastIsPodcastSerienseite ->
                if (lastIsPodcastSerienseite != isPodcastSerienseite ||
                    lastIsAuthorModeration != isAuthorModeration
                ) {
                    // The old decoration is removed first, because otherwise both decorations
                    // would add their offsets to every item.
                    headedItemDecoration?.let { previousItemDecoration ->
                        binding.headedRecyclerView.removeItemDecoration(previousItemDecoration)
                    }
                    headedItemDecoration = null
                    addItemDecoration(isPodcastSerienseite, isAuthorModeration)
                }
            }
        }

        val visibleList = if (shouldTruncate) {
            // The !! cannot fail here, because shouldTruncate is true only when maxItems is
            // non-null.
            headedAreaViewState.teaserList.take(maxItems!!)
        } else {
            headedAreaViewState.teaserList
        }
        (binding.headedRecyclerView.adapter as? TeaserAdapter)?.updateTeaser(visibleList)

        renderTitle(headedAreaViewState)
        updateFooterVisibility(headedAreaViewState, shouldTruncate)
        setClickListener(headedAreaViewState, shouldTruncate)
    }

    private fun isPodcastSerienseite(headedAreaViewState: TeaserViewState.HeadedAreaViewState): Boolean {
        // Both flags look only at the first teaser, so an empty list yields false for both.
        return when (val firstTeaser = headedAreaViewState.teaserList.firstOrNull()) {
            is TeaserViewState.CpPodcastSimilarPodcastViewState -> true
            is TeaserViewState.AudioListItemViewState -> firstTeaser.type == "teaser-podcast_serienseite"
            else -> false
        }
    }

    private fun isAuthorModeration(headedAreaViewState: TeaserViewState.HeadedAreaViewState): Boolean {
        return headedAreaViewState.teaserList.firstOrNull() is TeaserViewState.CpPodcastAuthorViewState
    }

    private fun animateExpandAndShowAll() {
        isExpanded = true
        // The transition starts before the adapter and footer change, so the list's growth and the
        // footer's removal animate together over 250 ms.
        TransitionManager.beginDelayedTransition(this, AutoTransition().setDuration(250))
        (binding.headedRecyclerView.adapter as? TeaserAdapter)?.updateTeaser(fullTeaserList)
        // The footer stays hidden until the next render. With the same id, isExpanded keeps
        // shouldTruncate false, so the footer then follows footerType.
        binding.headedFooterTextView.visibility = GONE
        binding.headedFooterTextChevron.visibility = GONE
    }

    private fun setupRecyclerView(
        headedAreaViewState: TeaserViewState.HeadedAreaViewState,
        isPodcastSerienseite: Boolean,
        isAuthorModeration: Boolean,
        viewModel: TeaserListViewModel? = null,
        userService: UserService? = null,
        audioPlayerViewModel: AudioPlayerViewModel? = null
    ) {
        binding.headedRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        addItemDecoration(isPodcastSerienseite, isAuthorModeration)

        // The adapter is created once per view and reused. View models or user services passed to
        // later render calls do not reach it.
        binding.headedRecyclerView.adapter = TeaserAdapter(
            parent = "TeaserListFragment",
            teaserListViewModel = viewModel,
            audioPlayerViewModel = audioPlayerViewModel,
            userService = userService,
        ).apply {
            updateTeaser(headedAreaViewState.teaserList)
        }
    }

    /**
     * Also records the podcast and author moderation flags so render can detect when the
     * decoration must be swapped.
     */
    private fun addItemDecoration(isPodcastSerienseite: Boolean, isAuthorModeration: Boolean = false) {
        val borderSize =
            context.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin)

        // Resulting start/end padding: author moderation gives 0 and 8 dp, a podcast series page
        // gives 8 and 24 dp, and any other area gives 24 and 24 dp. Half padding applies to every
        // area except podcast series pages.
        val startPadding = when {
            isAuthorModeration -> 0
            isPodcastSerienseite -> 8.dpToPx
            else -> 24.dpToPx
        }
        val endPadding = if (isAuthorModeration) 8.dpToPx else 24.dpToPx

        headedItemDecoration =
            HeadedItemDecoration(
                paddingHorizontalStart = startPadding,
                paddingBelow = borderSize,
                paddingHorizontalEnd = endPadding,
                halfPadding = !isPodcastSerienseite
            )
        binding.headedRecyclerView.addItemDecoration(headedItemDecoration!!)
        lastIsPodcastSerienseite = isPodcastSerienseite
        lastIsAuthorModeration = isAuthorModeration
    }

    private fun renderTitle(headedAreaViewState: TeaserViewState.HeadedAreaViewState) {
        val title = headedAreaViewState.title

        binding.headedTitleTextView.text = title
        // A null title hides the text view, and the setClickListener listener is then attached to
        // a view that is gone.
        binding.headedTitleTextView.visibility = if (title != null) VISIBLE else GONE

        // A dossier layout never shows the title chevron, even when a link exists.
        if (headedAreaViewState.layout == "dossier") {
            binding.headedTitleTextView.applyDossierStyle()
            binding.headedTitleTextChevron.visibility = GONE
        } else {
            binding.headedTitleTextView.applyDefaultStyle()
            binding.headedTitleTextChevron.visibility =
                if (title != null && headedAreaViewState.link != null) VISIBLE else GONE
        }
    }

    private fun updateFooterVisibility(
        headedAreaViewState: TeaserViewState.HeadedAreaViewState,
        shouldTruncate: Boolean
    ) {
        if (shouldTruncate) {
            binding.headedFooterTextView.apply {
                text = context.getString(R.string.footer_show_all)
                visibility = VISIBLE
                // This expand listener stays in place because setClickListener does not overwrite
                // the footer's listener while the list is truncated.
                setOnClickListener { animateExpandAndShowAll() }
            }
            binding.headedFooterTextChevron.visibility = VISIBLE
        } else {
            // Without truncation the footer text depends on footerType. The other branches set
            // visibility without touching the click listener, which setClickListener assigns right
            // after.
            when (headedAreaViewState.footerType) {
                TeaserViewState.HeadedAreaFooterType.NONE -> {
                    binding.headedFooterTextView.visibility = GONE
                    binding.headedFooterTextChevron.visibility = GONE
                }
                TeaserViewState.HeadedAreaFooterType.SHOW_ALL -> {
                    binding.headedFooterTextView.apply {
                        text = context.getString(R.string.footer_show_all)
                        visibility = VISIBLE
                    }
                    binding.headedFooterTextChevron.visibility = VISIBLE
                }
                TeaserViewState.HeadedAreaFooterType.SHOW_ALL_EPISODES -> {
                    binding.headedFooterTextView.apply {
                        text = context.getString(R.string.footer_show_all_episodes)
                        visibility = VISIBLE
                    }
                    binding.headedFooterTextChevron.visibility = VISIBLE
                }
                else -> {}
            }
        }
    }

    private fun setClickListener(
        headedAreaViewState: TeaserViewState.HeadedAreaViewState,
        shouldTruncate: Boolean
    ) {
        val link = headedAreaViewState.link

        // When link is null the listener is null, and setting it replaces any listener left over
        // from an earlier render of a recycled view.
        val clickListener = link?.let {
            View.OnClickListener {
                // The link is captured from this render's state, so each render installs a fresh
                // listener for the current area.
                ZeitApplication.instance.linkHandler?.handleLink(
                    link,
                    headedAreaViewState.title.toString()
                )
            }
        }
        binding.headedTitleTextView.setOnClickListener(clickListener)

        // While truncated, the footer keeps its expand listener
        if (!shouldTruncate) {
            binding.headedFooterTextView.setOnClickListener(clickListener)
        }
    }

}
