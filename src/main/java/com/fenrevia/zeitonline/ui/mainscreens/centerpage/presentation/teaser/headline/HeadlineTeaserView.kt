/*
 * Draws one headline teaser: supertitle, byline, title, then either the body text or a subline,
 * plus an optional bookmark toggle. Hilt injects the renderers and services into the lateinit
 * fields, and render reads them. Each render call rebinds every listener, because recycled views
 * must act on the latest state. Tapping the teaser dispatches a tracking event and then a
 * navigation event. Tapping the bookmark first flips the icon and shows a snackbar for logged-in
 * users, then plays a sound and always reports the change to BookmarkEventHandler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrevia.zeitonline.databinding.ArticleHeadlineViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.getDpToPx
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class HeadlineTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_HeadlineTeaserView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view during construction, so every child view exists before
     * render runs.
     */
    val binding = ArticleHeadlineViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Hilt fills these fields; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var sublineRenderer: SublineRenderer

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    fun render(
        headlineTeaserViewState: TeaserViewState.HeadlineTeaserViewState,
        parent: String
    ) {
        superTitleRenderer.render(
            headlineTeaserViewState.supertitle,
            binding.articleHeadlineVariantTextView,
            binding.articleHeadlineVariantImageView
        )

        // The byline is written into the subline text view, which is hidden when the byline is
        // null or empty. When shouldIncludeText is false, the else branch below forces that same
        // view visible and lets sublineRenderer overwrite it with the subline.
        renderSubline(headlineTeaserViewState.byline)

        binding.articleHeadlineTitleTextView.text = headlineTeaserViewState.title

        // Only on tablets in the search screen is 14dp of horizontal padding added to the
        // container.
        if (parent == "SearchFragment" && context.isTablet()) {
            binding.articleHeadlineView.setPadding(14.getDpToPx(), 0, 14.getDpToPx(), 0)
        }

        if (headlineTeaserViewState.shouldIncludeText) {
            binding.articleHeadlineTextView.visibility = View.VISIBLE
            binding.articleHeadlineTextView.text = headlineTeaserViewState.text
        } else {
            binding.articleHeadlineTextView.visibility = View.GONE
            binding.articleHeadlineSublineTextView.visibility = View.VISIBLE
            sublineRenderer.render(
                headlineTeaserViewState.subline,
                binding.articleHeadlineSublineTextView
            )
        }

        renderBookmark(headlineTeaserViewState, parent)
        setClickListeners(headlineTeaserViewState)
    }

    private fun setClickListeners(
        headlineTeaserViewState: TeaserViewState.HeadlineTeaserViewState
    ) {
        // Tracking is dispatched before navigation, so the click is recorded before the article
        // opens.
        val listener = View.OnClickListener {
            trackArticle(headlineTeaserViewState)
            openArticle(headlineTeaserViewState)
        }
        binding.articleHeadlineView.setOnClickListener(listener)
    }

    private fun trackArticle(headlineTeaserViewState: TeaserViewState.HeadlineTeaserViewState) {
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                teaserData = headlineTeaserViewState.snowplowTeaserEntity,
                pageData = headlineTeaserViewState.pageTrackingData
            )
        )
    }

    private fun renderBookmark(
        headlineTeaserViewState: TeaserViewState.HeadlineTeaserViewState,
        parent: String
    ) {
        val id = headlineTeaserViewState.id
        // The id is copied into a local val, so the click lambda captures a non-null String.
        if (id == null || !headlineTeaserViewState.bookmarkable) {
            binding.articleHeadlineBookmarkImageView.visibility = View.GONE
        } else {
            binding.articleHeadlineBookmarkImageView.visibility = View.VISIBLE
            // The selection is reset from the state on every bind, which discards any earlier
            // local toggle.
            binding.articleHeadlineBookmarkImageView.isSelected = headlineTeaserViewState.bookmarked
            binding.articleHeadlineBookmarkImageView.setOnClickListener {
                // Order matters: the local toggle and snackbar come first, then the sound, then
                // the handler call, which runs whether or not the user is logged in.
                selectBookmarkPrematurely(
                    articleId = id,
                    parent,
                    headlineTeaserViewState.snowplowTeaserEntity
                )
                it?.makeSound()
                bookmarkEventHandler.bookmarkChanged(
                    id,
                    parent,
                    headlineTeaserViewState.snowplowTeaserEntity
                )
            }
        }
    }

    private fun selectBookmarkPrematurely(
        articleId: String,
        parent: String,
        trackingData: TrackingModels.TeaserData
    ) {
        // For logged-out users nothing changes visually here.
        if (userService.isLoggedIn()) {
            binding.articleHeadlineBookmarkImageView.isSelected =
                !binding.articleHeadlineBookmarkImageView.isSelected
            // The bookmark and search screens anchor the snackbar on this view instead of the root view
            val rootView =
                if (parent == "BookmarkFragment" || parent == "SearchFragment") this else this.rootView
            val isBookmarked = binding.articleHeadlineBookmarkImageView.isSelected

            // The icon has already been flipped, so isSelected now holds the new state. For
            // example, tapping an unselected icon makes it true, and the snackbar action opens the
            // bookmarks screen. Tapping a selected icon makes it false, and the action calls
            // bookmarkChanged a second time, with parent kept as SearchFragment or otherwise
            // replaced by TeaserListFragment.
            val additionalAction: () -> Unit = when (isBookmarked) {
                true -> {
                    {
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenBookmarks()
                        )
                    }
                }

                else -> {
                    {
                        bookmarkEventHandler.bookmarkChanged(
                            articleId,
                            parent = if (parent == "SearchFragment") parent else "TeaserListFragment",
                            teaserTrackingData = trackingData
                        )
                    }
                }
            }

            SnackBarUtils.showBookmarkSnackbarMsg(
                currentView = rootView,
                context = context,
                bookmarked = isBookmarked,
                action = { additionalAction() }
            )
        }
    }

    private fun renderSubline(subline: String?) {
        // The listener and clickable flag are cleared on every bind, so a recycled view keeps no
        // click behaviour from a previous item.
        binding.articleHeadlineSublineTextView.setOnClickListener(null)
        binding.articleHeadlineSublineTextView.isClickable = false
        if (!subline.isNullOrEmpty()) {
            binding.articleHeadlineSublineTextView.visibility = View.VISIBLE
            binding.articleHeadlineSublineTextView.text = subline
        } else binding.articleHeadlineSublineTextView.visibility = View.GONE
    }

    /**
     * Lifecycle is forwarded so the supertitle renderer can release its work while the view is
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        superTitleRenderer.onDetachedFromWindow()
    }

    /**
     * On attach, the renderer is handed the variant image view again, pairing with the detach call
     * above.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        superTitleRenderer.onAttachedToWindow(binding.articleHeadlineVariantImageView)
    }

    /**
     * The URL, id, title and tracking data travel in the navigation event; the listener receiving
     * it decides how the article opens.
     */
    private fun openArticle(headlineTeaserViewState: TeaserViewState.HeadlineTeaserViewState) {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(
                headlineTeaserViewState.articleUrl,
                headlineTeaserViewState.id,
                headlineTeaserViewState.title,
                trackingData = headlineTeaserViewState.trackingData
            )
        )
    }

    companion object {
        const val ITEM_TYPE_TEXT = "text"
        const val ITEM_TYPE_IMAGE = "image"
    }
}
