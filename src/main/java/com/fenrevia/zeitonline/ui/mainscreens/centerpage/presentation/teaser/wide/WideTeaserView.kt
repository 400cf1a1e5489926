/*
 * Renders one wide article teaser into a view-binding layout: render takes a WideTeaserViewState
 * and fills the header image, gallery label, supertitle, title, description, author line and
 * photo, bookmark icon and comment count, then switches the hero layout on or off. The view can be
 * bound again with a different state, so each section sets its visibility both ways, and the hero
 * branch restores the header and title sizes captured at inflation. A tap on the root or the
 * header image dispatches a teaser click tracking event and then an open-article navigation event.
 * The bookmark icon flips locally for logged-in users, shows a snackbar and reports the change to
 * the injected bookmark handler.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.WideTeaserViewBinding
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

/**
 * The generated Hilt_WideTeaserView base extends ConstraintLayout and fills the lateinit fields
 * below; they are read only from render, the click handlers and the window attach callbacks, not
 * from init.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class WideTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_WideTeaserView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    val binding: WideTeaserViewBinding

    /**
     * These defaults are snapshots of the layout's title size and header width and margins, taken
     * right after inflation, so resetHeroVariant can undo setHeroVariant when the view is bound to
     * a non-hero state.
     */
    private val defaultTitleTextSize: Float
    private val defaultHeaderWidth: Int
    private val defaultHeaderMarginStart: Int
    private val defaultHeaderMarginEnd: Int

    @Inject
    lateinit var sublineRenderer: SublineRenderer

    @Inject
    lateinit var superTitleRenderer: SupertitleRenderer

    @Inject
    lateinit var userService: UserService

    init {
        binding = WideTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.wideTeaserAuthorImageView.circleShape()
        // The textSize getter returns pixels, which is why resetHeroVariant restores it with
        // COMPLEX_UNIT_PX and not the sp unit used by the plain setter.
        defaultTitleTextSize = binding.wideTeaserTitleTextView.textSize
        // If the header's params are not MarginLayoutParams, both margin defaults fall back to 0;
        // the width may hold a MATCH_PARENT or WRAP_CONTENT constant rather than a pixel value.
        val headerParams = binding.wideTeaserHeaderImage.layoutParams as? MarginLayoutParams
        defaultHeaderWidth = binding.wideTeaserHeaderImage.layoutParams.width
        defaultHeaderMarginStart = headerParams?.marginStart ?: 0
        defaultHeaderMarginEnd = headerParams?.marginEnd ?: 0
    }

    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    /**
     * The detach and attach overrides forward to the supertitle renderer so its hooks are paired
     * with this view's window lifecycle; attach also hands it the supertitle icon view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        superTitleRenderer.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        superTitleRenderer.onAttachedToWindow(imageView = binding.wideTeaserVariantImageView)
    }

    /**
     * parent names the hosting screen and is passed on to bookmark handling, where
     * selectBookmarkPrematurely compares it with "SearchFragment".
     */
    fun render(wideTeaserViewState: TeaserViewState.WideTeaserViewState, parent: String) {
        renderImage(wideTeaserViewState)
        renderGalleryLabel(wideTeaserViewState.galleryLabel)
        superTitleRenderer.render(
            wideTeaserViewState.supertitle,
            textView = binding.wideTeaserVariantTextView,
            iconView = binding.wideTeaserVariantImageView
        )
        binding.wideTeaserTitleTextView.text = wideTeaserViewState.title
        renderDescription(wideTeaserViewState.description)
        renderAuthorData(wideTeaserViewState.authorImage, wideTeaserViewState.authorName)
        renderBookmark(wideTeaserViewState, parent)
        renderAudioData(wideTeaserViewState, parent)
        renderComments(wideTeaserViewState.comments)
        setClickListener(wideTeaserViewState)
        // isHeroVariant is nullable; null is treated like false and resets the hero layout.
        if (wideTeaserViewState.isHeroVariant == true) {
            setHeroVariant()
        } else {
            resetHeroVariant()
        }
    }

    /**
     * Header params are restored only when they are MarginLayoutParams, which mirrors how the
     * defaults were captured in init.
     */
    private fun resetHeroVariant() {
        binding.wideTeaserTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize)
        (binding.wideTeaserHeaderImage.layoutParams as? MarginLayoutParams)?.let { params ->
            params.width = defaultHeaderWidth
            params.marginStart = defaultHeaderMarginStart
            params.marginEnd = defaultHeaderMarginEnd
            // Assigning layoutParams again requests a new layout pass; changing the fields of the
            // existing object alone would not.
            binding.wideTeaserHeaderImage.layoutParams = params
        }
    }

    /**
     * On tablets the header stretches to full width without margins and the title becomes 34sp. On
     * phones only the title changes, to 32sp, and the header keeps its current params.
     */
    private fun setHeroVariant() {
            if (context.isTablet()) {
            val layoutParams = binding.wideTeaserHeaderImage.layoutParams
            val params = layoutParams as MarginLayoutParams
            params.width = MarginLayoutParams.MATCH_PARENT
            params.marginStart = 0
            params.marginEnd = 0
            binding.wideTeaserHeaderImage.layoutParams = params
            binding.wideTeaserTitleTextView.textSize = 34f
        } else {
            binding.wideTeaserTitleTextView.textSize = 32f
        }
    }

    /**
     * A null state or a null image hides the header. Otherwise loadHeaderImage makes it visible
     * again, since an earlier binding may have hidden it.
     */
    private fun renderImage(wideTeaserViewState: TeaserViewState.WideTeaserViewState?) {
        wideTeaserViewState?.image?.let {
            loadHeaderImage(it)
        } ?: kotlin.run {
            binding.wideTeaserHeaderImage.visibility = GONE
        }
    }

    /**
     * Only null hides the label; an empty string still leaves the view visible.
     */
    private fun renderGalleryLabel(galleryLabel: String?) {
        if (galleryLabel == null) {
            binding.wideTeaserGalleryTextView.visibility = GONE
        } else {
            binding.wideTeaserGalleryTextView.visibility = VISIBLE
            binding.wideTeaserGalleryTextView.text = galleryLabel
        }
    }

    private fun renderAudioData(wideTeaserViewState: TeaserViewState.WideTeaserViewState, parent: String) {
    }

    /**
     * The comment count is a string. A null commentInfo, a null count or an empty count hides both
     * the icon and the label. Only the label gets a click listener.
     */
    private fun renderComments(commentInfo: CommentsNetworkData?) {
        if (commentInfo?.count.isNullOrEmpty()) {
            binding.commentImage.visibility = GONE
            binding.commentCountLabel.visibility = GONE
        } else {
            commentInfo?.run {
                binding.commentImage.visibility = VISIBLE
                binding.commentCountLabel.visibility = VISIBLE
                binding.commentCountLabel.text = count
                binding.commentCountLabel.setOnClickListener {
                    // Opens the comments data's own url as an article, without the teaser's id,
                    // title or tracking data.
                    NavigationEventListener.dispatch(NavigationEvent.OpenArticle(this.url))
                }
            }
        }
    }

    private fun renderDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            binding.wideTeaserDescriptionTextView.visibility = GONE
        } else {
            binding.wideTeaserDescriptionTextView.text = description
            binding.wideTeaserDescriptionTextView.visibility = VISIBLE
        }
    }

    /**
     * The name and the photo are decided separately. The name is shown whenever it is non-empty,
     * and the styled form below replaces it only when an author image is also present.
     */
    private fun renderAuthorData(authorImageViewState: ImageViewState?, authorName: String?) {
        if (authorName.isNullOrEmpty()) {
            binding.wideTeaserAuthorName?.visibility = GONE
        } else {
            binding.wideTeaserAuthorName?.text = authorName
            binding.wideTeaserAuthorName?.visibility = VISIBLE
        }

        if (authorImageViewState != null) {
            // Puts the name after "von" on its own line, coloured and bold
            authorName?.takeIf { it.contains("von ") }?.let {
                // Example: "Foto von A B" splits into ["Foto ", "A B"], and the builder gets "Foto
                // von\n" followed by a styled "A B". Only the first two parts are used, so for "x
                // von y von z" the text "z" is dropped.
                val names = it.split("von ")
                val builder = SpannableStringBuilder()
                builder.append("${names[0]}von\n")
                // Both spans, the theme's primary colour and bold, are applied over the same
                // range.
                val redColor = arrayOf<Any>(
                    ForegroundColorSpan(context.resolveThemeColor(R.attr.z_color_primary)),
                    StyleSpan(Typeface.BOLD)
                )
                // start is the index just after the newline, so the spans cover exactly names[1].
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start would pick up the styling
                // and text appended at the end would not.
                val start = builder.length
                builder.append(names[1])
                for (value in redColor) {
                    builder.setSpan(value, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                binding.wideTeaserAuthorName?.text = builder
            }
            binding.wideTeaserAuthorImageView.visibility = VISIBLE
            binding.wideTeaserAuthorImageView?.loadRoundedImage(
                authorImageViewState,
                ImageVariant.Square,
                ImageSize.Thumbnail
            )
        } else {
            binding.wideTeaserAuthorImageView.visibility = GONE
        }
    }

    /**
     * isSelected drives the icon's selected state. The click listener captures the state from this
     * render call, and a later render replaces it.
     */
    private fun renderBookmark(state: TeaserViewState.WideTeaserViewState, parent: String) {
        if (state.bookmarkable) {
            binding.wideTeaserBookmarkImageView.visibility = VISIBLE
            binding.wideTeaserBookmarkImageView.isSelected = state.bookmarked
            binding.wideTeaserBookmarkImageView.setOnClickListener {
                // The local toggle and snackbar run before bookmarkChanged, so the icon changes
                // without waiting for the handler.
                selectBookmarkPrematurely(state.id, parent, state.snowplowTeaserEntity)
                it?.makeSound()
                bookmarkEventHandler.bookmarkChanged(
                    state.id,
                    parent,
                    state.snowplowTeaserEntity
                )
            }
        } else {
            binding.wideTeaserBookmarkImageView.visibility = GONE
        }
    }

    private fun openArticle(wideTeaserViewState: TeaserViewState.WideTeaserViewState) {
        NavigationEventListener.dispatch(
            NavigationEvent.OpenArticle(
                url = wideTeaserViewState.articleUrl,
                id = wideTeaserViewState.id,
                title = wideTeaserViewState.title,
                trackingData = wideTeaserViewState.trackingData
            )
        )
    }

    // Toggles the bookmark icon right away for logged-in users and shows a snackbar whose action
    // opens the bookmarks or reverts the change
    private fun selectBookmarkPrematurely(id: String, parent: String, teaserTrackingData: TrackingModels.TeaserData?) {
        // Logged-out users get no local toggle or snackbar, but the click listener still calls
        // bookmarkChanged.
        if (userService.isLoggedIn()) {
            binding.wideTeaserBookmarkImageView.isSelected = !binding.wideTeaserBookmarkImageView.isSelected

            // The action is chosen after the toggle. If the icon is now selected, the snackbar
            // action opens the bookmarks list. If it is now deselected, the action calls
            // bookmarkChanged again with the same id, and any parent other than "SearchFragment"
            // becomes "TeaserListFragment".
            val action: (() -> Unit) = if (binding.wideTeaserBookmarkImageView.isSelected) {
                { (NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())) }
            } else {
                {
                    bookmarkEventHandler.bookmarkChanged(
                        id,
                        if (parent == "SearchFragment") parent else "TeaserListFragment",
                        teaserTrackingData
                    )
                }
            }

            // The local val shadows View.rootView. The snackbar appears only if the hierarchy
            // contains R.id.homeContent; otherwise the toggled icon stays without a message.
            val rootView = rootView
            if (rootView != null) {
                rootView.findViewById<View>(R.id.homeContent)?.let {
                    SnackBarUtils.showBookmarkSnackbarMsg(
                        currentView = it,
                        context = context, bookmarked = binding.wideTeaserBookmarkImageView.isSelected,
                        { action() }
                    )
                }
            }
        }
    }

    private fun loadHeaderImage(image: ImageViewState) {
        binding.wideTeaserHeaderImage.visibility = VISIBLE
        binding.wideTeaserHeaderImage.loadImage(image, when (resources.getString(R.string.deviceType)) {
            ("tablet") -> ImageVariant.Wide
            else -> ImageVariant.Wide
        })
    }

    /**
     * One listener serves both the header and the root, so a tap always tracks first and navigates
     * second. A later render replaces these listeners with ones bound to the new state.
     */
    private fun setClickListener(wideTeaserViewState: TeaserViewState.WideTeaserViewState) {
        val onClick = OnClickListener {
            trackArticle(wideTeaserViewState)
            openArticle(wideTeaserViewState)
        }
        binding.wideTeaserHeaderImage?.setOnClickListener(onClick)
        binding.root?.setOnClickListener(onClick)
    }

    /**
     * The event carries the teaser's tracking entity and the page tracking data taken from the
     * state.
     */
    private fun trackArticle(wideTeaserViewState: TeaserViewState.WideTeaserViewState) {
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                wideTeaserViewState.snowplowTeaserEntity,
                wideTeaserViewState.pageTrackingData
            )
        )
    }
}
