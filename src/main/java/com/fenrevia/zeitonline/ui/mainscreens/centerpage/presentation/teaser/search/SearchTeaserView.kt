/*
 * Shows one search-result teaser and lets the reader bookmark it. The layout's child views are
 * inflated straight into this LinearLayout. render fills the image, supertitle, byline, title and
 * text from a headline teaser state, then hands off to renderBookmark. On a bookmark tap,
 * selectBookmarkPrematurely flips the icon and shows a snackbar for logged-in users, and the tap
 * is then reported to bookmarkEventHandler. The three lateinit fields are filled by Hilt and must
 * be set before render runs or the icon is tapped.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.SearchTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(LinearLayout::class)
class SearchTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_SearchTeaserView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout's children directly to this view
     * as soon as the property is initialised.
     */
    val binding = SearchTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var userService: UserService

    fun render(
        searchTeaserViewState: TeaserViewState.HeadlineTeaserViewState,
        parent: String,
    ) {
        val imageUrl = searchTeaserViewState.imageUrl
        // A null URL clears the drawable, so an image from an earlier render of this view does not
        // stay on screen.
        if (imageUrl != null) {
            binding.articleSearchImageView.loadImage(imageUrl)
        } else {
            binding.articleSearchImageView.setImageDrawable(null)
        }
        val supertitle = searchTeaserViewState.supertitle
        superTitleRenderer.render(
            supertitle,
            binding.articleSearchVariantTextView,
            binding.articleSearchVariantImageView
        )
        binding.articleSearchSublineTextView.text = searchTeaserViewState.byline
        binding.articleSearchTitleTextView.text = searchTeaserViewState.title
        binding.articleSearchText.text = searchTeaserViewState.text
        renderBookmark(searchTeaserViewState, parent)
    }

    private fun renderBookmark(
        state: TeaserViewState.HeadlineTeaserViewState,
        parent: String
    ) {
        // The icon is shown only when the teaser has an id and is bookmarkable. In every other
        // case it is GONE and has no listener set here.
        if (state.id != null && state.bookmarkable) {
            binding.searchBookmarkImageView.visibility = VISIBLE
            binding.searchBookmarkImageView.isSelected = state.bookmarked
            // Each render installs a new listener that captures the current state. The local
            // toggle runs before bookmarkChanged, so the icon changes without waiting for the
            // handler.
            binding.searchBookmarkImageView.setOnClickListener {
                selectBookmarkPrematurely(state.id, parent, state.snowplowTeaserEntity)
                bookmarkEventHandler.bookmarkChanged(
                    state.id,
                    parent,
                    state.snowplowTeaserEntity
                )
            }
        } else {
            binding.searchBookmarkImageView.visibility = GONE
        }
    }

    private fun selectBookmarkPrematurely(
        id: String,
        parent: String,
        teaserTrackingData: TrackingModels.TeaserData,
    ) {
        // When the user is not logged in, the icon is not flipped and no snackbar appears. The
        // listener still calls bookmarkChanged.
        if (userService.isLoggedIn()) {
            // Flipping from unselected gives isBookmarked = true, and the snackbar action then
            // opens the bookmarks screen. Flipping from selected gives false, and the action calls
            // bookmarkChanged again to reverse the change. For that call, "SearchFragment" is
            // passed through unchanged and any other parent becomes "TeaserListFragment".
            binding.searchBookmarkImageView.isSelected = !binding.searchBookmarkImageView.isSelected
            val isBookmarked = binding.searchBookmarkImageView.isSelected
            val action: () -> Unit = if (isBookmarked) {
                {
                    NavigationEventListener.dispatch(
                        NavigationEvent.OpenBookmarks()
                    )
                }
            } else {
                {
                    bookmarkEventHandler.bookmarkChanged(
                        id,
                        if (parent == "SearchFragment") {
                            parent
                        } else {
                            "TeaserListFragment"
                        },
                        teaserTrackingData
                    )
                }
            }

            // The snackbar is anchored to the homeContent view in this window's root. If that view
            // is not found, no snackbar appears, but the icon has already been flipped.
            this@SearchTeaserView.rootView?.findViewById<View>(R.id.homeContent)?.let {
                SnackBarUtils.showBookmarkSnackbarMsg(
                    currentView = it,
                    context = context,
                    bookmarked = isBookmarked,
                    action = action
                )
            }
        }
    }

}
