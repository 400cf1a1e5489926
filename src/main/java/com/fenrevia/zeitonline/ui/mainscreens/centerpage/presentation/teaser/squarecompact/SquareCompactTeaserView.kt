/*
 * Renders a square compact teaser card and wires its taps to audio playback. render fills the
 * cover and series images, the supertitle, the badge, the menu icon and the title, then installs
 * click listeners. For podcast and audio teasers that carry a duration, the supertitle is prefixed
 * with a whole-minute count. The listeners turn the state into an AudioTeaserViewState: tapping
 * the content or the cover plays it through the injected AudioUtil, and tapping the menu
 * dispatches a navigation event that opens the audio bottom dialog. The layout is inflated in
 * init, so every findViewById lookup in render resolves against it.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.squarecompact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.loadRoundedImage
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.util.audio.AudioUtil

import dagger.hilt.android.AndroidEntryPoint

import java.time.Duration
import java.time.LocalTime

import javax.inject.Inject

@AndroidEntryPoint(ConstraintLayout::class)
class SquareCompactTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_SquareCompactTeaserView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var audioUtil: AudioUtil

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.square_compact_teaser_view, this, true)
    }
    companion object{
        const val ITEM_TYPE_IMAGE = "image"
        const val ITEM_TYPE_TEXT = "text"
    }

    fun render(squareCompactTeaserViewState: TeaserViewState.SquareCompactTeaserViewState) {

        //image
        renderImages(squareCompactTeaserViewState.image, squareCompactTeaserViewState.episodeImage, squareCompactTeaserViewState.seriesImage)

        renderSuperTitle(squareCompactTeaserViewState)

        //render badge
        renderBadge(squareCompactTeaserViewState)

        //render menu only on audio teaser or podcast teaser
        if (squareCompactTeaserViewState.type == "teaser-podcast" ||
            squareCompactTeaserViewState.type == "teaser-audio"
        ) {
            // Visibility is set in both branches because a recycled view would otherwise keep the
            // menu state of the teaser it showed before.
            findViewById<ImageView>(R.id.squareCompactMenu).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.squareCompactMenu).visibility = View.GONE
        }

        //text
        findViewById<TextView>(R.id.squareCompactText).apply {
            text = squareCompactTeaserViewState.title
        }

        // Listeners are reinstalled on every render, so they capture the current state and a
        // reused view plays the newly bound teaser.
        setClickListeners(squareCompactTeaserViewState)

    }


    private fun renderBadge(squareCompactTeaserViewState: TeaserViewState.SquareCompactTeaserViewState){
        //badge
        if(!squareCompactTeaserViewState.badges.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.badgeSquareCompactTeaser).visibility = View.VISIBLE
            // Only the first badge counts. "zplus" shows the red icon and "zplus-spiele" the games
            // icon; any other value hides the badge even though it was just made visible.
            when(squareCompactTeaserViewState.badges[0]){
                "zplus" ->{
                    findViewById<ImageView>(R.id.badgeSquareCompactTeaser).setImageResource(R.drawable.ic_zplus_red)
                }
                "zplus-spiele" ->{
                    findViewById<ImageView>(R.id.badgeSquareCompactTeaser).setImageResource(R.drawable.ic_zplus_games)
                }
                else -> {
                    findViewById<ImageView>(R.id.badgeSquareCompactTeaser).visibility = View.GONE
                }
            }
        } else {
            findViewById<ImageView>(R.id.badgeSquareCompactTeaser).visibility = View.GONE
        }
    }

    private fun renderSuperTitle(squareCompactTeaserViewState: TeaserViewState.SquareCompactTeaserViewState){
        //supertitle
        if ((squareCompactTeaserViewState.type == "teaser-podcast" || squareCompactTeaserViewState.type == "teaser-audio") &&
            squareCompactTeaserViewState.audioState.audioDuration != null) {
            // Worked example: "00:42:30" parses to 42 minutes 30 seconds past midnight, and
            // toMinutes truncates this to 42, giving "42 Min." followed by the separator and the
            // resolved supertitle. A value that LocalTime.parse cannot read, such as an hour of 24
            // or more, throws DateTimeParseException out of render.
            val audioDuration = squareCompactTeaserViewState.audioState.audioDuration
            // a leading "-" is dropped before parsing the duration
            val duration = if (audioDuration?.contains("-") == true) {
                audioDuration.drop(1)
            } else {
                audioDuration
            }
            val minutes =
                Duration.between(
                    LocalTime.MIN, LocalTime.parse(duration)
                ).toMinutes()
            val minutesString = "$minutes Min. \u0387 ${squareCompactTeaserViewState.supertitle.resolveTitle()}"
            findViewById<TextView>(R.id.squareCompactSuperTitle).apply {
                text = minutesString
            }
        } else {
            findViewById<TextView>(R.id.squareCompactSuperTitle).apply {
                text = squareCompactTeaserViewState.supertitle.resolveTitle()
            }
        }
    }


    private fun setClickListeners(squareCompactTeaserViewState: TeaserViewState.SquareCompactTeaserViewState) {
        // Built once per render; the lambda below closes over this instance for all three views.
        val audioViewState = squareCompactTeaserViewState.toAudioTeaserViewState()

        // One listener serves three views, told apart by id. Content and cover both toggle
        // play/pause.
        val menuOnClickListener: (View) -> Unit = {view ->
            when (view.id) {
                // The tap sound plays first, then the teaser is handed to the player queue.
                R.id.squareCompactContent, R.id.squareCompactCoverImage -> {
                    view.makeSound()
                    audioUtil.playAndUpdateQueue(audioViewState)
                }
                R.id.squareCompactMenu -> {
                    NavigationEventListener.dispatch(NavigationEvent.OpenAudioBottomDialogMenu(audioViewState))
                }
            }
        }
        findViewById<ImageView>(R.id.squareCompactCoverImage).setOnClickListener(menuOnClickListener)
        findViewById<ConstraintLayout>(R.id.squareCompactContent).setOnClickListener(menuOnClickListener)
        findViewById<ImageView>(R.id.squareCompactMenu).setOnClickListener(menuOnClickListener)
    }

    // The audio teaser form of this state, as the player and the audio menu take it.
    private fun TeaserViewState.SquareCompactTeaserViewState.toAudioTeaserViewState() =
        TeaserViewState.AudioTeaserViewState(
            supertitle = supertitle,
            superTitleString = supertitle.resolveTitle(),
            title = title,
            description = null,
            image = image,
            dateFirstPublished = null,
            episodeImage = episodeImage,
            seriesImage = seriesImage,
            volumeImage = null,
            poster = null,
            audioState = audioState,
            link = null,
            url = null,
            subscriptionChannels = null,
            type = type,
            trackingData = null,
            badges = badges,
            playList = null,
            seriesUrl = null,
            author = null,
            id = id,
            teaserLayout = null,
            bookmarked = bookmarked,
            bookmarkable = bookmarkable,
            entitlements = audioState.entitlements,
            snowplowTeaserData = null,
            snowplowPageData = null
        )

    private fun renderImages(image: ImageViewState?, episodeImage: ImageViewState?, seriesImage: ImageViewState?) {
        // This branch runs only when both the episode and the series image are present. The cover
        // then shows the episode image, using the Cinema variant when the deviceType string
        // resource is "tablet" and Square otherwise. The series image is shown as a padded
        // thumbnail in squareAudioImageView.
        if (episodeImage != null && seriesImage != null) {
            val squareCompactCoverImage =
                findViewById<ImageView?>(R.id.squareCompactCoverImage)
            // Typed as nullable and checked, so a layout without this view simply skips the image
            // load.
            if (squareCompactCoverImage != null) {
                val boolean = resources.getString(R.string.deviceType) == "tablet"
                val imageVariant = if (boolean) ImageVariant.Cinema else ImageVariant.Square
                squareCompactCoverImage.loadRoundedImage(
                    imageViewState = episodeImage,
                    imageVariant = imageVariant
                )
            }
            val squareAudioImageView =
                findViewById<ImageView?>(R.id.squareAudioImageView)
            if (squareAudioImageView != null) {
                squareAudioImageView.visibility = View.VISIBLE
                squareAudioImageView.loadRoundedImage(
                    imageViewState = seriesImage,
                    imageVariant = ImageVariant.SquarePadded,
                    ImageSize.Thumbnail
                )
            }
        } else {
            // Also reached when only one of the episode and series images is set. The plain teaser
            // image then fills the cover at Normal size, and the series thumbnail is hidden.
            val squareCompactCoverImage =
                findViewById<ImageView?>(R.id.squareCompactCoverImage)
            if (squareCompactCoverImage != null) {
                squareCompactCoverImage.loadRoundedImage(
                    imageViewState = image,
                    imageVariant = ImageVariant.Square,
                    imageSize = ImageSize.Normal
                )
            }
            // Hiding the series thumbnail here clears a VISIBLE state left on a reused view by an
            // earlier audio teaser.
            findViewById<ImageView>(R.id.squareAudioImageView).visibility = View.GONE
        }
    }
}
