/*
 * Draws one audio playlist teaser row and wires up its taps. render first builds the supertitle
 * from the playback position that the injected AudioUtil reports, which can hide the badge or show
 * a check icon and a progress bar. renderBadge may then override that badge, and finally the title
 * is set and the click listeners are attached. Every lookup goes through findViewById on the
 * layout inflated in init, so nothing is cached between renders. A tap starts playback through
 * AudioUtil, while the menu button and a long press dispatch a navigation event that opens the
 * audio menu.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.audioDurationToString
import com.fenrevia.zeitonline.shared.extensions.toDurationSeconds
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.util.audio.AudioUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(RelativeLayout::class)
class AudioPlaylistTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    Hilt_AudioPlaylistTeaserView(context, attrs, defStyleAttr) {
    /**
     * Needed by renderSuperTitle and both click paths, so it has to be injected before render is
     * called.
     */
    @Inject
    lateinit var audioUtil: AudioUtil
    init {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.audio_playlist_teaser_view, this, true)
    }

    fun render(audioPlaylistTeaserViewState: TeaserViewState.AudioPlaylistTeaserViewState) {
        renderSuperTitle(audioPlaylistTeaserViewState)
        // Runs after renderSuperTitle, so a known badge replaces the check icon or hidden state
        // set there; with null or empty badges, that state stays.
        renderBadge(audioPlaylistTeaserViewState)
        findViewById<TextView>(R.id.audioPlaylistText).text = audioPlaylistTeaserViewState.title
        setClickListeners(audioPlaylistTeaserViewState)
    }

    private fun renderBadge(audioPlaylistTeaserViewState: TeaserViewState.AudioPlaylistTeaserViewState) {
        if (!audioPlaylistTeaserViewState.badges.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = VISIBLE
            // Only the first badge counts; an unknown first badge hides the view.
            when (audioPlaylistTeaserViewState.badges.first()) {
                "zplus" -> findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).setImageResource(
                    R.drawable.ic_zplus_red
                )
                "zplus-spiele" -> findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).setImageResource(
                    R.drawable.ic_zplus_games
                )
                else -> findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = GONE
            }
        }
    }

    private fun renderSuperTitle(audioPlaylistTeaserViewState: TeaserViewState.AudioPlaylistTeaserViewState) {
        // Without a supertitle, the row starts from an empty string and shows only the duration or
        // progress text.
        var superTitle = audioPlaylistTeaserViewState.supertitle?.resolveTitle() ?: ""
        // A null result takes the branch that shows the full duration instead of progress.
        val timeElapsed = audioUtil.audioPlayer.getTimeElapsed(audioPlaylistTeaserViewState.audioState.audioLink)
        var duration: String? = audioPlaylistTeaserViewState.audioState.audioDuration
        // A leading minus is dropped, e.g. "-00:12:30" becomes "00:12:30". The duration is in
        // seconds ("750") or a time such as h:mm:ss; anything else shows no duration.
        if (audioPlaylistTeaserViewState.audioState.audioDuration?.contains("-") == true) {
            duration = audioPlaylistTeaserViewState.audioState.audioDuration?.drop(1)
        }
        // Hidden up front, so a missing or unparsable duration leaves the bar hidden.
        findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = GONE
        duration?.let {
            // return@let leaves only this block, so an unparsable duration still falls through to
            // setting the supertitle text. Seconds become milliseconds: "750" gives 750000.
            val millis = (it.toDurationSeconds() ?: return@let) * 1000
            if (timeElapsed==null) {
                superTitle += " \u0387 " + it.audioDurationToString() + " "
                findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = GONE
                findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = GONE
            } else {
                // Elapsed time at or past the duration counts as heard.
                if (millis - timeElapsed > 0) {
                    val remainingTime= millis - timeElapsed
                    // Dividing as a Double keeps the fraction: 300000 of 750000 ms gives 40.
                    val progressPercentage=((timeElapsed/millis.toDouble())*100).toInt()
                    findViewById<ProgressBar>(R.id.audioPlaylistProgress).progress = progressPercentage
                    // With between 1 and just under 60 seconds left, whole minutes would read 0,
                    // so one minute is shown instead.
                    if(remainingTime in 1000..59999) {
                        findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = GONE
                        superTitle += " \u0387 noch 1 Min. "
                        findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = VISIBLE
                    } else if (remainingTime >= 60000) {
                        findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = GONE
                        // Minutes round down: 450000 ms left shows 7.
                        superTitle += " \u0387 noch ${remainingTime / 60000} Min. "
                        findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = VISIBLE
                        findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).setImageResource(
                            R.drawable.ic_baseline_check_circle
                        )
                        superTitle += " \u0387 Gehört"
                        findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = GONE
                    }
                } else {
                    findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).visibility = VISIBLE
                    findViewById<ImageView>(R.id.audioPlaylistBadgeTeaser).setImageResource(
                        R.drawable.ic_baseline_check_circle
                    )
                    superTitle += " \u0387 Gehört"
                    findViewById<ProgressBar>(R.id.audioPlaylistProgress).visibility = GONE
                }
            }
        }
        findViewById<TextView>(R.id.audioPlaylistSuperTitle).text = superTitle
    }

    private fun setClickListeners(audioPlaylistTeaserViewState: TeaserViewState.AudioPlaylistTeaserViewState) {
        // Converted once and shared by the tap, menu and long-press handlers.
        val audioViewState = audioPlaylistTeaserViewState.toAudioTeaserViewState()
        // One listener serves both views and picks the action by the clicked view's id.
        val clickListener = OnClickListener { view ->
            when (view.id) {
                R.id.audioPlaylistTextRelativeLayout -> {
                    // playAndUpdateQueue also tracks the teaser click.
                    audioUtil.playAndUpdateQueue(audioViewState)
                }
                R.id.audioPlaylistMenu -> openContextMenu(audioViewState)
            }
        }
        findViewById<RelativeLayout>(R.id.audioPlaylistTextRelativeLayout)
            .setOnLongClickListener {
                openContextMenu(audioViewState)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        findViewById<RelativeLayout>(R.id.audioPlaylistTextRelativeLayout).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.audioPlaylistMenu).setOnClickListener(clickListener)
    }

    private fun openContextMenu(audioViewState: TeaserViewState.AudioTeaserViewState) {
        // initialAutoPlay is true for every menu opened from this teaser.
        NavigationEventListener.dispatch(NavigationEvent.OpenAudioBottomDialogMenu(audioViewState, initialAutoPlay = true))
    }

    companion object {
        const val ITEM_TYPE_TEXT = "text"
        const val ITEM_TYPE_IMAGE = "image"
    }
}
