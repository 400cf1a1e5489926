/*
 * Draws one small podcast or audio teaser and wires its taps to the shared audio player. render
 * fills the images, supertitle, title and text from a PodcastSmallTeaserViewState and then sets
 * the click listeners, finding each child in the layout inflated once in init. The supertitle
 * joins a relative publication label with a listening status. That status comes from the teaser's
 * duration and the elapsed time reported by the injected AudioUtil player, and it also decides
 * whether the progress bar and the heard badge show. Taps turn the state into an
 * AudioTeaserViewState and either play it or open the audio menu through NavigationEventListener.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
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
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt generates the Hilt_PodcastSmallTeaserView base over ConstraintLayout and fills audioUtil;
 * render reads audioUtil, so it must not run before injection.
 */
@AndroidEntryPoint(ConstraintLayout::class)
class PodcastSmallTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_PodcastSmallTeaserView(context, attrs, defStyleAttr) {

    companion object {
        const val ITEM_TYPE_IMAGE = "image"
        const val ITEM_TYPE_TEXT = "text"
    }

    @Inject
    lateinit var audioUtil: AudioUtil

    /**
     * Inflating with attachToRoot true makes this view the parent of the layout, so every
     * findViewById below searches those children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.podcast_small_teaser_view, this, true)
    }

    /**
     * Can be called again on the same view when a row is rebound; each call overwrites the title,
     * text, images, line limit and listeners.
     */
    fun render(
        podcastSmallTeaserViewState: TeaserViewState.PodcastSmallTeaserViewState,
    ) {
        renderImages(podcastSmallTeaserViewState.image, podcastSmallTeaserViewState.seriesImage)
        renderSuperTitle(podcastSmallTeaserViewState)
        findViewById<TextView>(R.id.podcastSmallTitle).text = podcastSmallTeaserViewState.title
        findViewById<TextView>(R.id.podcastSmallText).text = podcastSmallTeaserViewState.text

        // Plus teasers let the description run to ten lines; all others are cut to one.
        if (podcastSmallTeaserViewState.isPlus){
            findViewById<TextView>(R.id.podcastSmallText).maxLines = 10
        } else {
            findViewById<TextView>(R.id.podcastSmallText).maxLines = 1
        }

        setClickListeners(podcastSmallTeaserViewState)
    }

    /**
     * A series image wins and loads as a padded thumbnail; only when it is null does the teaser
     * image load as a normal-size square, and that image may itself be null.
     */
    private fun renderImages(image: ImageViewState?, seriesImage: ImageViewState?) {
        seriesImage?.let {
            findViewById<ImageView>(R.id.smallPodcastSeriesImage)?.loadRoundedImage(
                it,
                ImageVariant.SquarePadded,
                ImageSize.Thumbnail,
            )
        } ?: findViewById<ImageView>(R.id.smallPodcastSeriesImage)?.loadRoundedImage(
            image,
            ImageVariant.Square,
            ImageSize.Normal,
        )
    }

    /**
     * Fills the supertitle only for the types teaser-podcast and teaser-audio; for any other type
     * it leaves the supertitle, badge and progress bar as they were.
     */
    private fun renderSuperTitle(podcastSmallTeaserViewState: TeaserViewState.PodcastSmallTeaserViewState) {

        if (podcastSmallTeaserViewState.type == "teaser-podcast" || podcastSmallTeaserViewState.type == "teaser-audio") {
            val currentDate = LocalDate.now()
            // Only the part before T is parsed, so an ISO date-time string works; a string without
            // T is parsed whole and must then be an ISO date, or parse throws.
            val firstPublished = podcastSmallTeaserViewState.dateFirstPublished?.let {
                LocalDate.parse(it.substringBefore("T"))
            }
            var podcastPublishedDate = ""
            // With no date this counts from today to today and gives 0, but the null check below
            // comes first, so that case shows no label.
            val daysSincePublished = ChronoUnit.DAYS.between(
                firstPublished ?: currentDate,
                currentDate,
            )

            // no date to show if none was given
            if (firstPublished == null) {
                podcastPublishedDate = ""
            // format date if published today
            } else if (daysSincePublished == 0L) {
                podcastPublishedDate = "Heute"
            } else {
                if (daysSincePublished == 1L) {
                    podcastPublishedDate = "Gestern"
                } else {
                    // format date if less than 7 days old
                    if (daysSincePublished < 7) {
                        // From two to six days back the label is the weekday, passed as its enum
                        // name such as SATURDAY to Util.translateDayOfWeekToGerman.
                        if (daysSincePublished > 1L) {
                            podcastPublishedDate = Util.translateDayOfWeekToGerman(
                                firstPublished.dayOfWeek.toString(),
                            )
                        } else {
                            // Only a first-published date after today, which gives a negative
                            // count, reaches this format.
                            podcastPublishedDate =
                                "${firstPublished.dayOfMonth} . ${firstPublished.month.toString().lowercase(Locale.getDefault())
                                    .replaceFirstChar {
                                        if (it.isLowerCase()) {
                                            it.titlecase(
                                                Locale.getDefault(),
                                            )
                                        } else {
                                            it.toString()
                                        }
                                    }.substring(0, 3)}"
                        }
                        // format date if 7 or more days old
                    } else {
                        // Seven or more days back shows the day of month, a dot and the enum month
                        // name in title case cut to three letters, so MARCH becomes Mar after the
                        // number.
                        podcastPublishedDate =
                            "${firstPublished.dayOfMonth}. ${firstPublished.month.toString().lowercase(Locale.getDefault())
                                .replaceFirstChar {
                                    if (it.isLowerCase()) {
                                        it.titlecase(
                                            Locale.getDefault(),
                                        )
                                    } else {
                                        it.toString()
                                    }
                                }.substring(0, 3)}"
                    }
                }
            }

            // The result is used as milliseconds against totalDuration below; a null result takes
            // the plain-duration branch.
            val timeElapsed = audioUtil.audioPlayer.getTimeElapsed(podcastSmallTeaserViewState.audioState.audioLink)
            val duration = podcastSmallTeaserViewState.audioState.audioDuration
            // A duration containing a minus has its first character dropped, so a leading sign as
            // in -00:12:00 leaves 00:12:00.
            var durationString: String? =
                when (podcastSmallTeaserViewState.audioState.audioDuration?.contains("-")) {
                    true -> podcastSmallTeaserViewState.audioState.audioDuration?.drop(1)
                    else -> duration
                }
            // Without a duration the supertitle shows only the date label, and both status views
            // are hidden.
            if (durationString == null) {
                findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.GONE
                findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.GONE
                findViewById<TextView>(R.id.smallPodcastSuperTitle).text = podcastPublishedDate
                return
            }
            // LocalTime.parse needs an ISO time under 24 hours such as 00:45:30, or it throws;
            // that value gives 2,730,000 ms.
            val totalDuration =
                Duration.between(LocalTime.MIN, LocalTime.parse(durationString)).toMillis()

            if (timeElapsed == null) {
                // With no elapsed time the label is the whole duration in minutes, truncated, so
                // 00:45:30 shows 45 Min.
                durationString = Duration.between(
                    LocalTime.MIN,
                    LocalTime.parse(durationString),
                ).toMinutes().toString()
                durationString = "$durationString Min. \u0387 $podcastPublishedDate"
                findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.GONE
                findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.GONE
            } else {
                // when remaining time > 0
                if (totalDuration - timeElapsed > 0L) {
                    val remainingTime = totalDuration - timeElapsed
                    // The bar gets the elapsed share, truncated: 600,000 of 2,730,000 ms elapsed
                    // gives 21.
                    val remainingTimePercentage = ((timeElapsed / totalDuration.toDouble()) * 100).toInt()
                    findViewById<ProgressBar>(R.id.smallPodcastProgressBar).progress = remainingTimePercentage

                    // if remaining time is in seconds
                    if (remainingTime in 1000L..59999L) {
                        durationString = "noch 1 Min. "
                        durationString += "\u0387 $podcastPublishedDate"
                        findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.VISIBLE
                    }
                    // if remaining time is in minutes
                    else if (remainingTime >= 60000) {
                        // Whole remaining minutes, truncated: 2,130,000 ms left shows noch 35 Min.
                        durationString = "noch ${remainingTime / 60000} Min. "
                        durationString += "\u0387 $podcastPublishedDate"
                        findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.VISIBLE
                    }
                    // when remaining time > 0 but < 1 sec
                    else {
                        // Less than a second left counts as heard, the same as the finished case
                        // below.
                        findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.GONE
                        durationString = "     Geh\u00f6rt "
                        durationString += "\u0387 $podcastPublishedDate"
                    }
                } else {
                    // when remaining time is 0: it was completely played
                    findViewById<ProgressBar>(R.id.smallPodcastProgressBar).visibility = View.GONE
                    // Elapsed time equal to or beyond the total duration also lands in this
                    // branch.
                    findViewById<ImageView>(R.id.smallPodcastBadge).visibility = View.VISIBLE
                    durationString = "     Geh\u00f6rt "
                    durationString += "\u0387 $podcastPublishedDate"
                }
            }

            // Every path that reaches here has replaced durationString with a label ending in the
            // date label.
            findViewById<TextView>(R.id.smallPodcastSuperTitle).text = durationString
        }
    }

    /**
     * One listener serves all three views and dispatches on the view id. The image and the text
     * area toggle play/pause, and the menu opens the audio bottom dialog.
     */
    private fun setClickListeners(
        podcastSmallTeaserViewState: TeaserViewState.PodcastSmallTeaserViewState,
    ) {
        // The audio state is built once per render and captured by the listener, so taps always
        // use the state from the latest bind.
        val audioViewState = podcastSmallTeaserViewState.toAudioTeaserViewState()
        val listener = OnClickListener { view: View ->
            when (view.getId()) {
                R.id.smallPodcastSeriesImage, R.id.smallPodcastTextRelativeLayout -> {
                    view.makeSound()
                    audioUtil.playAndUpdateQueue(audioViewState)
                }
                R.id.smallPodcastMenu -> NavigationEventListener.dispatch(
                    NavigationEvent.OpenAudioBottomDialogMenu(
                        audioViewState,
                    ),
                )
            }
        }
        // Setting the listeners on every render replaces those left from an earlier bind of a
        // recycled row.
        findViewById<ImageView>(R.id.smallPodcastSeriesImage).setOnClickListener(listener)
        findViewById<RelativeLayout>(R.id.smallPodcastTextRelativeLayout).setOnClickListener(listener)
        findViewById<ImageView>(R.id.smallPodcastMenu).setOnClickListener(listener)
    }

    // The audio teaser form of this state, as the player and the audio menu take it.
    private fun TeaserViewState.PodcastSmallTeaserViewState.toAudioTeaserViewState() =
        TeaserViewState.AudioTeaserViewState(
            supertitle = null,
            superTitleString = null,
            title = title,
            description = text,
            image = image,
            dateFirstPublished = dateFirstPublished,
            episodeImage = null,
            seriesImage = seriesImage,
            volumeImage = null,
            poster = null,
            audioState = audioState,
            link = null,
            url = null,
            subscriptionChannels = null,
            type = type,
            trackingData = null,
            badges = null,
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
}
