/*
 * Fills one square teaser card from a SquareTeaserViewState: cover image, title, trimmed
 * description, optional author and comment count, supertitle and badge icon. render relies on the
 * Hilt-injected renderer, bookmark handler and user service, so it must run after injection. A tap
 * on the card or its image sends a tracking event and then an open-article navigation event, while
 * a tap on the comment count opens the comments URL. For logged-in users the bookmark button flips
 * its selected state and shows a snackbar before the bookmark handler is told about the change.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.SquareTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState.SquareTeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class SquareTeaserView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Hilt_SquareTeaserView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's children at
     * construction, and every helper below reaches its views through this binding.
     */
    val binding = SquareTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)
    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer
    @Inject
    lateinit var userService: UserService

    fun render(
            squareTeaserViewState: SquareTeaserViewState,
            parent: String
    ) {
        with(binding) {
            coverImage.loadImage(squareTeaserViewState.image, ImageVariant.Tile)
            teaserTitle.text = squareTeaserViewState.title
            teaserText.text = squareTeaserViewState.description?.trim()
            renderAuthor(squareTeaserViewState.authorName)
            renderComments(commentInfo = squareTeaserViewState.comments)

            teaserBookmarkImageView.isSelected = squareTeaserViewState.bookmarked
            // The listener captures this state object, so each render call replaces it. When the
            // state has no id, a click only plays the sound.
            teaserBookmarkImageView.setOnClickListener { btn ->
                btn?.makeSound()

                squareTeaserViewState.id?.let { articleId ->
                    selectBookmarkPrematurely(articleId, parent, squareTeaserViewState.snowplowTeaserEntity)
                    bookmarkEventHandler.bookmarkChanged(articleId, parent, squareTeaserViewState.snowplowTeaserEntity)
                }
            }

            superTitleRenderer.render(
                    supertitle = squareTeaserViewState.supertitle,
                    textView = teaserTopic,
                    iconView = zPlusIcon
            )
            // Set after the supertitle renderer has used zPlusIcon, so this decides the icon's
            // final visibility: shown only when badges is non-null and non-empty.
            zPlusIcon.isVisible = !squareTeaserViewState.badges.isNullOrEmpty()
            // Applied after the renderer, so white overrides any color it may have set on
            // teaserTopic.
            teaserTopic.setTextColor(ContextCompat.getColor(context, R.color.white))
            setClickListeners(squareTeaserViewState)
        }
    }

    private fun renderComments(commentInfo: CommentsNetworkData?) {
        val commentCount = commentInfo?.count
        // The count is a string, so both null and "" hide the icon and the label. The label's
        // click listener is attached only in the visible branch.
        if (commentCount.isNullOrEmpty()) {
            binding.commentImage.isVisible = false
            binding.commentCountLabel.isVisible = false
        } else {
            binding.commentImage.isVisible = true
            binding.commentCountLabel.isVisible = true
            binding.commentCountLabel.text = commentCount
            binding.commentCountLabel.setOnClickListener {
                NavigationEventListener.dispatch(NavigationEvent.OpenArticle(url = commentInfo?.url))
            }
        }
    }

    /**
     * Toggles isSelected and then reads the new value, so isNowBookmarked is the state after the
     * tap. If no homeContent view is found from rootView, no snackbar is shown, but the toggle
     * stays.
     */
    private fun selectBookmarkPrematurely(articleId: String, parent: String, teaserTrackingData: TeaserData?) {
        if (userService.isLoggedIn()) {
            with(binding.teaserBookmarkImageView) {
                isSelected = !isSelected
            }
            val isNowBookmarked = binding.teaserBookmarkImageView.isSelected
            rootView?.findViewById<View>(R.id.homeContent)?.let {
                // Snackbar action: open the bookmarks after adding, undo the change after removing
                val action = {
                    if (isNowBookmarked) {
                        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                    } else {
                        // The undo sends the same id to the handler again. The parent is kept only
                        // when it is "SearchFragment", so a parent such as "HomeFragment" is
                        // reported as "TeaserListFragment".
                        bookmarkEventHandler.bookmarkChanged(
                                articleId,
                                if (parent == "SearchFragment") parent else "TeaserListFragment",
                                teaserTrackingData
                        )
                    }
                }
                SnackBarUtils.showBookmarkSnackbarMsg(it, context, isNowBookmarked, { action() })
            }
        }
    }

    private fun setClickListeners(squareTeaserViewState: SquareTeaserViewState) {
        // One listener serves both the image and the card root, and tracking is dispatched before
        // navigation.
        val onTeaserClickListener = OnClickListener {
            trackArticle(squareTeaserViewState)
            NavigationEventListener.dispatch(NavigationEvent.OpenArticle(
                url = squareTeaserViewState.articleUrl,
                id = squareTeaserViewState.id,
                trackingData = squareTeaserViewState.trackingData)
            )
        }
        binding.coverImage.setOnClickListener(onTeaserClickListener)
        binding.squareTeaserView.setOnClickListener(onTeaserClickListener)
    }

    private fun trackArticle(squareTeaserViewState: SquareTeaserViewState) {
        TrackingEventListener.dispatch(TrackingEvent.TeaserClickEvent(squareTeaserViewState.snowplowTeaserEntity, squareTeaserViewState.pageTrackingData))
    }

    private fun renderAuthor(authorName: String?) {
        // Null or empty names hide the label. The binding field is nullable, so the safe calls do
        // nothing when the inflated layout has no authorName view.
        if (authorName.isNullOrEmpty()) {
            binding.authorName?.isVisible = false
        } else {
            binding.authorName?.isVisible = true
            binding.authorName?.text = authorName
        }
    }
}
