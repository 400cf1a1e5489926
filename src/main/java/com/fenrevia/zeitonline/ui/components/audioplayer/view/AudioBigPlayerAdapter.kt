/*
 * Shows AudioPlayerViewState items as large audio player cards in a RecyclerView, and DiffUtil
 * matches items by id and compares their contents with equality. Each bind first picks the wide
 * background: a solid series color on tablets, or else an image from a fixed priority chain. It
 * then picks a smaller top square image from the series or volume image, and finally shows or
 * hides the text fields. The visibility of all five child views is set on every bind, because
 * recycled holders still carry the state of their last item. clearContent returns every view to an
 * empty, hidden state.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dp
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.roundCorners
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.util.setLineHeightProportional

/**
 * The constructor context, not parent.context, is what bind uses for the phone and tablet checks.
 */
class AudioBigPlayerAdapter(private val context: Context) : ListAdapter<AudioPlayerViewState, AudioBigPlayerAdapter.AudioBigPlayerViewHolder>(AudioPlayerDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioBigPlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.audio_player_big_view_list_item, parent, false)
        return AudioBigPlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioBigPlayerViewHolder, position: Int) {
        holder.bind(context, getItem(position))
    }

    class AudioBigPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val audioPlayerImageBig: ImageView = itemView.findViewById(R.id.audioPlayerImageBig)
        private val audioPlayerSeriesImage: ImageView = itemView.findViewById(R.id.audioPlayerSeriesImage)
        private val audioPlayerSuperTitleBig: TextView = itemView.findViewById(R.id.audioPlayerSuperTitleBig)
        private val audioPlayerTitleBig: TextView = itemView.findViewById(R.id.audioPlayerTitleBig)
        private val audioPlayerCaptionBig: TextView = itemView.findViewById(R.id.audioPlayerCaptionBig)

        /**
         * Because of with(itemView), an unqualified call such as roundCorners below acts on the
         * whole item view.
         */
        fun bind(context: Context, audioItem: AudioPlayerViewState) = with(itemView) {
            // On tablets, a series image without an episode image is shown as a podcast-colored background
            val useSeriesColor = context.isTablet() &&
                audioItem.episodeImage?.url.isNullOrBlank() &&
                audioItem.seriesImage?.url.isNullOrBlank().not()
            // Example: on a tablet with a blank episode image url and a series image url "x", the
            // card gets a solid color. The same item on a phone goes through getBackgroundImageUrl
            // instead.
            if (useSeriesColor) {
                audioPlayerImageBig.visibility = View.VISIBLE
                // A null fillColor leaves the view's background and drawable untouched, although
                // the view is made visible.
                fillBackgroundWithPodcastColor(audioPlayerImageBig, audioItem.seriesImage?.fillColor)
            } else {
                val uiImage = getBackgroundImageUrl(audioItem)
                if (uiImage == null) {
                    audioPlayerImageBig.visibility = View.GONE
                } else {
                    audioPlayerImageBig.visibility = View.VISIBLE
                    audioPlayerImageBig.loadImage(uiImage, ImageVariant.Wide)
                }
            }

            // The top square image is chosen independently of the background branch above.
            val topSquareImageUrl = getTopSquareImageUrl(audioItem)
            if (topSquareImageUrl != null) {
                audioPlayerSeriesImage.visibility = View.VISIBLE
                val variant = getTopSquareImageVariant(audioItem)
                // Super is chosen only when the series url is blank, which means the volume image
                // is shown. It is sized 102x72 dp, while a series image is 80x80 dp.
                audioPlayerSeriesImage.adjustLayout(isCover = variant is ImageVariant.Super)
                audioPlayerSeriesImage.loadImage(topSquareImageUrl, variant, ImageSize.Thumbnail)
            } else {
                audioPlayerSeriesImage.visibility = View.GONE
            }

            // Phones round only the big image at 4 dp, and other devices round the whole card at 5
            // dp.
            if (context.isPhone()) {
                audioPlayerImageBig.roundCorners(4f.dp)
            } else {
                roundCorners(5f.dp)
            }

            audioPlayerSuperTitleBig.text = audioItem.superTitle
            audioPlayerSuperTitleBig.visibility = if (audioItem.superTitle.isNullOrBlank()) View.GONE else View.VISIBLE

            audioPlayerTitleBig.text = audioItem.title
            audioPlayerTitleBig.visibility = if (audioItem.title.isNullOrBlank()) View.GONE else View.VISIBLE

            // The caption hides only on null, so a blank description still shows, unlike the title
            // and supertitle, which hide on blank.
            if (audioItem.description != null) {
                audioPlayerCaptionBig.visibility = View.VISIBLE
                audioPlayerCaptionBig.text = audioItem.description
                audioPlayerCaptionBig.setLineHeightProportional(1.5f)
            } else {
                audioPlayerCaptionBig.visibility = View.GONE
            }
        }

        /**
         * Blanks the text, hides all views, drops the drawables and makes the big image background
         * transparent.
         */
        fun clearContent() {
            audioPlayerSuperTitleBig.text = ""
            audioPlayerSuperTitleBig.visibility = View.GONE
            audioPlayerTitleBig.text = ""
            audioPlayerTitleBig.visibility = View.GONE
            audioPlayerCaptionBig.text = ""
            audioPlayerCaptionBig.visibility = View.GONE
            audioPlayerImageBig.setImageDrawable(null)
            audioPlayerImageBig.setBackgroundColor(Color.TRANSPARENT)
            audioPlayerImageBig.visibility = View.GONE
            audioPlayerSeriesImage.setImageDrawable(null)
            audioPlayerSeriesImage.visibility = View.GONE
        }

        private fun fillBackgroundWithPodcastColor(imageView: ImageView, podcastColor: String?) {
            if (podcastColor == null) return
            try {
                // Adds a missing '#', so "1A2B3C" becomes "#1A2B3C" before parsing.
                val color = if (podcastColor.startsWith("#")) {
                    podcastColor
                } else {
                    "#$podcastColor"
                }
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and the catch turns that into light gray.
                imageView.setBackgroundColor(Color.parseColor(color))
                imageView.setImageDrawable(null)
            } catch (e: IllegalArgumentException) {
                imageView.setBackgroundColor(Color.LTGRAY)
                imageView.setImageDrawable(null)
            }
        }

        /**
         * Tries a non-blank episodeImage, then image, then a non-blank poster string wrapped as
         * ImageViewState. Only when the series and volume urls are both blank does it fall back to
         * a fixed image. Example: with no episode, image or poster but with a series image, it
         * returns null and the big image is hidden.
         */
        private fun getBackgroundImageUrl(viewState: AudioPlayerViewState): ImageViewState? {
            return viewState.episodeImage?.takeIf { it.url.isNullOrBlank().not() }
                ?: viewState.image?.takeIf { it.url?.isNotBlank() == true }
                ?: viewState.poster?.takeUnless { it.isBlank() }?.let { ImageViewState(it) }
                ?: if (viewState.seriesImage?.url.isNullOrBlank() && viewState.volumeImage?.url.isNullOrBlank()) {
                    ImageViewState("https://img.media.example/misc/audio-fallback-image/")
                } else {
                    null
                }
        }

        private fun getTopSquareImageUrl(viewState: AudioPlayerViewState): ImageViewState? {
            // The series image wins over the volume image, and both need a non-blank url.
            return viewState.seriesImage?.takeIf { it.url?.isNotBlank() == true }
                ?: viewState.volumeImage?.takeIf { it.url?.isNotBlank() == true }
        }

        private fun getTopSquareImageVariant(audioItem: AudioPlayerViewState): ImageVariant {
            // This matches getTopSquareImageUrl, where a blank series url means the volume image
            // was picked.
            return if (audioItem.seriesImage?.url.isNullOrBlank()) {
                ImageVariant.Super
            } else {
                ImageVariant.SquarePadded
            }
        }

        private fun View.adjustLayout(isCover: Boolean) {
            // If the view has no layoutParams yet, the size is left unchanged and only a layout
            // pass is requested.
            layoutParams?.also {
                it.width = if (isCover) 102.dpToPx else 80.dpToPx
                it.height = if (isCover) 72.dpToPx else 80.dpToPx
            }
            requestLayout()
        }
    }

    class AudioPlayerDiffCallback : DiffUtil.ItemCallback<AudioPlayerViewState>() {
        /**
         * The id decides whether two entries are the same row, so DiffUtil can animate moves and
         * changes.
         */
        override fun areItemsTheSame(oldItem: AudioPlayerViewState, newItem: AudioPlayerViewState): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AudioPlayerViewState, newItem: AudioPlayerViewState): Boolean {
            // Relies on AudioPlayerViewState equality, and any difference in its compared fields
            // triggers a rebind.
            return oldItem == newItem
        }
    }
}
