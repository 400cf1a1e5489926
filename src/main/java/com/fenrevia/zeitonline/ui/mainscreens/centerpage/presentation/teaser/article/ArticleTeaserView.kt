/*
 * Fills a reusable article teaser card from a TeaserViewState.ArticleTeaserViewState and wires up
 * its clicks for opening, tracking, comments and bookmarks. render is the single entry point: it
 * runs a fixed series of private render steps, each of which shows or hides one part of the card.
 * On tablets, renderImage first pins the subline to the header image, and a one-shot pre-draw
 * check later moves it below the text if the text is too tall. Bookmark taps flip the icon at once
 * for logged-in users and show a snackbar before handing the change to BookmarkEventHandler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.inSpans
import androidx.core.view.OneShotPreDrawListener
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.ArticleTeaserViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.circleShape
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class ArticleTeaserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_ArticleTeaserView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var sublineRenderer: SublineRenderer

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var userService: UserService

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout itself. The view is filled only later through render.
     */
    val binding = ArticleTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Done once here because the author image's circular shape does not depend on any teaser
        // state.
        binding.articleTeaserAuthorImageView.circleShape()
    }

    /**
     * Every step sets visibility in both directions, so calling render again on the same view
     * clears leftovers from earlier content. parent is passed on to the bookmark handling.
     */
    fun render(
        articleTeaserViewState: TeaserViewState.ArticleTeaserViewState,
        parent: String
    ) {
        renderImage(articleTeaserViewState.image)
        superTitleRenderer.render(
            articleTeaserViewState.supertitle,
            binding.articleTeaserVariantTextView, binding.articleTeaserVariantImageView
        )
        renderComments(articleTeaserViewState.comments)
        binding.articleTeaserTitleTextView.text = articleTeaserViewState.title
        renderDescription(articleTeaserViewState.description)
        renderAudioData(articleTeaserViewState, parent)
        renderAuthorData(articleTeaserViewState.authorImage, articleTeaserViewState.authorName)
        renderGalleryLabel(articleTeaserViewState.galleryLabel)
        renderBookmark(articleTeaserViewState, parent)
        // Must follow renderImage and the text steps: renderImage resets the subline to hang off
        // the header image, and this check then measures the filled content and may move it again.
        checkContentHeightForTablet()

        setClickListeners(articleTeaserViewState)
    }

    /**
     * The listener runs once, just before the next draw, when real heights are known. Before
     * layout, all three heights would still be zero.
     */
    private fun checkContentHeightForTablet() {
        if (context.isTablet()) {
            binding.articleViewContent?.let { articleViewContent ->
                OneShotPreDrawListener.add(articleViewContent) {
                    // if the content plus 1.5 times the subline height exceeds the header image,
                    // move the subline below the content
                    val containerViewHeight = articleViewContent.height
                    val sublineHeight = binding.articleTeaserSubline.height
                    val teaserHeaderImageHeight = binding.articleTeaserHeaderImage.height

                    // For example, content 300 px, subline 40 px and image 340 px gives 300 + 60 =
                    // 360 > 340, so the subline moves below the content. With content 250 px, 310
                    // ≤ 340 and it stays on the image.
                    if (containerViewHeight + (sublineHeight * 1.5) > teaserHeaderImageHeight) {
                        binding.articleTeaserSubline?.let { subline ->
                            val newLayoutParams = subline.layoutParams as ConstraintLayout.LayoutParams
                            // The bottom constraint to the image set in renderImage must be
                            // cleared, or the subline would keep both anchors.
                            newLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            newLayoutParams.topToBottom = binding.articleViewContent.id
                            subline.layoutParams = newLayoutParams
                        }}
                    }
                }
        }

    }

    private fun renderAudioData(
        articleTeaserViewState: TeaserViewState.ArticleTeaserViewState,
        parent: String
    ) {

    }

    private fun renderDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            binding.articleTeaserDescriptionTextView.visibility = View.GONE
        } else {
            binding.articleTeaserDescriptionTextView.text = description
            binding.articleTeaserDescriptionTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Both the comment icon and the count label are hidden when the data is null, when its count
     * is null, or when the count is an empty string.
     */
    private fun renderComments(commentInfo: CommentsNetworkData?) {
        commentInfo?.count?.let { commentCount ->
            if (commentCount.isNotEmpty()) {
                binding.commentImage?.visibility = VISIBLE
                binding.commentCountLabel?.visibility = VISIBLE
                binding.commentCountLabel?.let {
                    it.text = commentCount
                    // Tapping the count opens the comments url rather than the article url, and
                    // sends no tracking event.
                    it.setOnClickListener {
                        NavigationEventListener.dispatch(
                            NavigationEvent.OpenArticle(
                                url = commentInfo.url,
                            )
                        )
                    }
                }
            } else {
                binding.commentImage?.visibility = GONE
                binding.commentCountLabel?.visibility = GONE
            }
        } ?: run {
            binding.commentImage?.visibility = GONE
            binding.commentCountLabel?.visibility = GONE
        }
    }

    /**
     * The header image and the whole card share one listener, so both report the click to tracking
     * first and then navigate.
     */
    private fun setClickListeners(articleTeaserViewState: TeaserViewState.ArticleTeaserViewState) {
        val clickListener = OnClickListener {
            trackArticle(articleTeaserViewState)
            openArticle(articleTeaserViewState)
        }
        binding.articleTeaserHeaderImage.setOnClickListener(clickListener)
        binding.articleTeaserView.setOnClickListener(clickListener)

    }

    private fun trackArticle(state: TeaserViewState.ArticleTeaserViewState) {
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                teaserData = state.snowplowTeaserEntity,
                pageData = state.pageTrackingData
            )
        )
    }

    /**
     * The comment count passed on is read from the subline's comment info, not from the comments
     * field used by renderComments.
     */
    private fun openArticle(articleTeaserViewState: TeaserViewState.ArticleTeaserViewState) {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(
                url = articleTeaserViewState.articleUrl,
                id = articleTeaserViewState.id,
                title = articleTeaserViewState.title,
                commentCount = articleTeaserViewState.subline?.commentInfo?.count,
                trackingData = articleTeaserViewState.trackingData
            )
        )
    }

    private fun renderBookmark(
        state: TeaserViewState.ArticleTeaserViewState,
        parent: String
    ) {
        // When bookmarkable is false, the icon is hidden and its old click listener stays attached
        // but cannot be reached.
        if (state.bookmarkable) {
            binding.articleTeaserBookmarkImageView.visibility = VISIBLE

            // Shows the bookmark state from the view state. This overrides any local flip made by
            // an earlier tap once render runs again.
            binding.articleTeaserBookmarkImageView.isSelected = state.bookmarked
            binding.articleTeaserBookmarkImageView.setOnClickListener {
                // Runs before bookmarkChanged, so the icon and snackbar react at once.
                // bookmarkChanged is still called when the user is logged out, even though nothing
                // flips in that case.
                selectBookmarkPrematurely(
                    articleId = state.id,
                    parent,
                    state.snowplowTeaserEntity
                )
                it?.makeSound()
                bookmarkEventHandler.bookmarkChanged(
                    state.id, parent,
                    state.snowplowTeaserEntity
                )
            }
        } else {
            binding.articleTeaserBookmarkImageView.visibility = GONE
        }
    }

    /**
     * Does nothing unless the user is logged in. Otherwise it inverts the icon's selected flag and
     * reads the new value back to choose the snackbar's message and action.
     */
    private fun selectBookmarkPrematurely(
        articleId: String, parent: String,
        teaserTrackingData: TrackingModels.TeaserData
    ) {
        if (userService.isLoggedIn()) {
            binding.articleTeaserBookmarkImageView.isSelected = !binding.articleTeaserBookmarkImageView.isSelected
            val bookmarkSelected = binding.articleTeaserBookmarkImageView.isSelected

            // Newly bookmarked: the snackbar action opens the bookmark list. Bookmark removed: the
            // action calls bookmarkChanged again for the same article, reversing the change.
            val action: () -> Unit = when (bookmarkSelected) {
                true -> {
                    {
                        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                    }
                }

                false -> {
                    {
                        // Any parent other than "SearchFragment" is reported as
                        // "TeaserListFragment" for this snackbar action.
                        bookmarkEventHandler.bookmarkChanged(
                            articleId,
                            if (parent == "SearchFragment") parent else "TeaserListFragment",
                            teaserTrackingData
                        )
                    }
                }
            }

            // The snackbar is anchored to the homeContent view found from the root. If no such
            // view exists, no snackbar appears, but the icon stays flipped.
            rootView?.let {
                val snackbarContainer = it.findViewById<View>(R.id.homeContent)
                snackbarContainer?.let {
                    SnackBarUtils.showBookmarkSnackbarMsg(
                        it,
                        context,
                        bookmarkSelected,
                        action
                    )
                }
            }
        }
    }

    private fun renderGalleryLabel(galleryLabel: String?) {
        // Only null hides the gallery label. An empty string leaves it visible with no text,
        // unlike the description, which hides on empty too.
        galleryLabel?.let {
            binding.articleTeaserGalleryTextView.visibility = View.VISIBLE
            binding.articleTeaserGalleryTextView.text = it
        } ?: run {
            binding.articleTeaserGalleryTextView.visibility = View.GONE
        }
    }

    private fun renderAuthorData(authorImageViewState: ImageViewState?, authorName: String?) {
        // Null or empty names hide the name view. The author image is handled separately below.
        if (authorName.isNullOrEmpty()) {
            binding.articleTeaserAuthorName?.visibility = GONE
        } else {
            binding.articleTeaserAuthorName?.text =
                authorName
            binding.articleTeaserAuthorName?.visibility = VISIBLE
        }

        // The author image's visibility depends only on the image state, not on the name. With an
        // image present and a name containing "von ", the plain name set above is replaced by the
        // styled text.
        authorImageViewState?.let { imageViewState ->
            binding.articleTeaserAuthorImageView.visibility = VISIBLE
            // For "Text von X", split gives "Text " and "X", so the label reads "Text von" on one
            // line and a bold, primary-colored "X" on the next.
            authorName?.takeIf { it.contains("von ") }?.let {
                val textList = authorName.split("von ")
                val spannable = SpannableStringBuilder()
                    .append(textList[0] + "von\n")
                    .inSpans(
                        spans = arrayOf(
                            ForegroundColorSpan(
                                context.resolveThemeColor(R.attr.z_color_primary)
                            ),
                            StyleSpan(Typeface.BOLD)
                        )
                    ) { append(textList[1]) }

                binding.articleTeaserAuthorName?.text = spannable
            }
            binding.articleTeaserAuthorImageView.loadRoundedImage(
                imageViewState,
                imageVariant = ImageVariant.Square,
                imageSize = ImageSize.Thumbnail
            )
        } ?: run {
            binding.articleTeaserAuthorImageView.visibility = GONE
        }
    }

    /**
     * On tablets with an image, the subline is anchored to the image's bottom edge and its top
     * link is cleared. Without an image, only the header image is hidden and the subline's
     * constraints are left as they were.
     */
    private fun renderImage(image: ImageViewState?) {
        image?.let {
            if (context.isTablet()) {
                binding.articleTeaserSubline?.let {
                    // align subline with the bottom of the header image
                    val newLayoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    newLayoutParams.bottomToBottom = binding.articleTeaserHeaderImage.id
                    newLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.layoutParams = newLayoutParams
                }
            }
            loadHeaderImage(image)
        } ?: run {
            binding.articleTeaserHeaderImage.visibility = GONE
        }
    }

    private fun loadHeaderImage(image: ImageViewState) {
        binding.articleTeaserHeaderImage.visibility = VISIBLE
        binding.articleTeaserHeaderImage.loadImage(image)
    }

    /**
     * Forwards window detach to the supertitle renderer so it can release what it set up when the
     * view was attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        superTitleRenderer.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passes the same variant image view given to render, so attach and render work on one
        // view.
        superTitleRenderer.onAttachedToWindow(binding.articleTeaserVariantImageView)
    }

}
