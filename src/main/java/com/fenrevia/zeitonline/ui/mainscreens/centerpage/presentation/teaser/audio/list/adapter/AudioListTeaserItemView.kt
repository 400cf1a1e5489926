/*
 * Renders one audio list row, an image plus title and supertitle, and routes taps on it. A layout
 * string containing "cover" switches the row to the cover style: a wider image in the Super
 * variant, and a tap that dispatches an OpenTeaserList navigation event instead of opening the
 * link and sending a teaser click tracking event. Hilt injects the audio player through the
 * generated base class.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.StandardHeadedTeaserListViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class AudioListTeaserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_AudioListTeaserItemView(context, attrs, defStyleAttr) {

    val binding: StandardHeadedTeaserListViewBinding =
        StandardHeadedTeaserListViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var audioPlayer: AudioPlayer

    fun render(audioListTeaserViewState: TeaserViewState.AudioListTeaserViewState) {
        // A null layout counts as not cover; any layout containing "cover", such as
        // "audio-listitem-xs-cover", counts.
        val isCover = (audioListTeaserViewState.layout?.contains("cover") == true)
        renderImages(audioListTeaserViewState.image, audioListTeaserViewState.episodeImage, audioListTeaserViewState.seriesImage, isCover)
        binding.audioListItemTitle.text = audioListTeaserViewState.title
        binding.audioListItemSuperTitle.text = audioListTeaserViewState.supertitle.resolveTitle()
        setClickListeners(audioListTeaserViewState, isCover)
    }

    private fun setClickListeners(
        audioListTeaserViewState: TeaserViewState.AudioListTeaserViewState,
        isCover: Boolean
    ) {
        // One listener serves both the image and the text container, so a tap anywhere on the row
        // behaves the same; it reads the state captured at this render.
        val onClickListener = View.OnClickListener {
            // Cover teasers open a teaser list instead of the linked article
            if (isCover) {
                // Only this exact layout asks the opened list to start playback; other cover
                // layouts open it without that flag.
                val showPlayOnOpen = audioListTeaserViewState.layout == "audio-listitem-xs-cover"
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenTeaserList(
                        source = audioListTeaserViewState.id,
                        url = audioListTeaserViewState.url,
                        title = audioListTeaserViewState.title,
                        parent = Parent.CAROUSEL,
                        showPlayOnOpen = showPlayOnOpen
                    )
                )
            } else {
                // A missing link handler skips navigation, yet tracking below still fires; a null
                // title becomes an empty string.
                ZeitApplication.instance.linkHandler?.handleLink(audioListTeaserViewState.url, audioListTeaserViewState.title ?: "")
                trackArticle(audioListTeaserViewState)
            }
        }
        binding.standardHeadedTeaserListViewImage.setOnClickListener(onClickListener)
        binding.standardHeadedTeaserListViewRelativeLayout.setOnClickListener(onClickListener)
    }

    /**
     * Reports the tap with the teaser's tracking entity and page data; called only from the
     * non-cover path.
     */
    private fun trackArticle(teaser: TeaserViewState.AudioListTeaserViewState) {
        TrackingEventListener.dispatch(
            TrackingEvent.TeaserClickEvent(
                teaserData = teaser.snowplowTeaserEntity,
                pageData = teaser.pageTrackingData,
            )
        )
    }

    private fun renderImages(image: ImageViewState?, episodeImage: ImageViewState?, seriesImage: ImageViewState?, isCover: Boolean) {

        val imageView = binding.standardHeadedTeaserListViewImage
        // Width is reset on every render because rows are recycled: cover rows get 72 dp, others
        // 48 dp, and reassigning layoutParams makes the change take effect.
        val layoutParams = imageView.layoutParams
        val sizeInDp = if(isCover) 72 else 48
        layoutParams.width = sizeInDp.dpToPx
        imageView.layoutParams = layoutParams

        // When an episode image exists, the series image is loaded at thumbnail size, otherwise
        // the main image at normal size; cover rows use the Super variant in both cases.
        if (episodeImage != null) {
            binding.standardHeadedTeaserListViewImage.loadImage(seriesImage, if(isCover) ImageVariant.Super else ImageVariant.SquarePadded, size = ImageSize.Thumbnail)
        } else {
            binding.standardHeadedTeaserListViewImage.loadImage(image, if(isCover) ImageVariant.Super else  ImageVariant.Square, size = ImageSize.Normal)
        }
    }

}
