/*
 * Turns audio player events into Snowplow tracking calls and keeps the data needed to describe the
 * current playback. startMediaTracking builds and caches the player context, page, audio, teaser
 * and article data, sends a play interaction, opens a media session and sends an audio start
 * event. Later button, speed, progress and seek calls reuse the cached data, and they forward
 * media-session events only while isSnowplowTrackingActive is true. endMediaTracking closes the
 * session and clears most of the cached data, and startMediaTracking calls it first so a new
 * session replaces the old one. Most methods catch exceptions and log them with Timber, so
 * tracking failures do not reach the player.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

import android.content.Context
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Singleton scope means every caller shares the one set of cached fields below, so a start from
 * one screen changes what later events from any other screen report.
 */
@Singleton
class AudioManagerTracker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    val snowplowTracking: TrackingServiceSnowplow,
) {

    // Temporary storage for current tracking data
    var currentAudioData: TrackingModels.AudioData? = null
    /**
     * Comes from the view state's own page data when present, otherwise from the playlist
     * fallback; cleared by endMediaTracking.
     */
    private var currentPageData: TrackingModels.PageData? = null
    private var currentTeaserData: TrackingModels.TeaserData? = null
    /**
     * Never null and not reset by endMediaTracking, so events sent after tracking ends, such as
     * close, still carry the last session's context.
     */
    var currentAudioplayerContext: TrackingModels.AudioplayerContext = TrackingModels.AudioplayerContext()
    /**
     * Gates every media-session call (pause, play, rate, progress, seek, end); it becomes true
     * only after the Snowplow session start has returned.
     */
    private var isSnowplowTrackingActive = false
    /**
     * Holds the id returned by the Snowplow session start; cleared when the session ends.
     */
    private var currentSnowplowMediaId: String? = null
    /**
     * Not cleared by endMediaTracking, so it keeps the last article until the next
     * startMediaTracking overwrites it.
     */
    private var currentArticleData: TrackingModels.ArticleData? = null

    /**
     * Start media tracking
     */
    fun startMediaTracking(
        audioPlayerViewState: AudioPlayerViewState,
        isAutoplay: Boolean,
        playlistState: PlaylistState,
        currentPosition: Long? = null,
        filterState: TeaserFilterState? = null,
        isOfflinePlayback: Boolean = false,
        isPlayedFromQueueOrPlaylist: Boolean = false
    ) {
        // If any step throws, the error is only logged; since endMediaTracking already reset the
        // flag, a failure before the flag is set leaves later media-session calls skipped.
        try {
            
            // End any existing tracking first
            endMediaTracking()
            
            // 1. Create AudioplayerContext
            val elementId = audioPlayerViewState.currentSourceType ?: ""
            // Only the offline flag decides this; every other playback is reported as online.
            val playerType = if (isOfflinePlayback) "offline" else "online"
            // The playlist id prefers cpSource and uses remoteCpUrl only when cpSource is null.
            val cpSource = playlistState.cpSource ?: playlistState.remoteCpUrl
            
            // Each filter flag is false when filterState is null, so playback without a filter
            // screen reports no active filters.
            currentAudioplayerContext = TrackingModels.AudioplayerContext(
                autoplay = isAutoplay,
                playlist = elementId,
                playbackMode = playerType,
                filteredByEntitlements = filterState?.isFilterActive(TeaserFilterType.IN_MY_SUBSCRIPTION) ?: false,
                filteredByAudioType = filterState?.isFilterActive(TeaserFilterType.HUMAN_READ) ?: false,
                filteredByDownloadStatus = filterState?.isFilterActive(TeaserFilterType.DOWNLOADED) ?: false,
                playlistUuid = cpSource
            )
            
            // 2. Create AudioData directly from audioPlayerViewState
            val audioData = TrackingModels.AudioData(
                audioUuid = audioPlayerViewState.audioUuid
            )

            // 3. Determine the paywall status
            val paywallStatus = if (audioPlayerViewState.entitlements?.contains("dynamic") == true) "dynamic"
                               else if (shouldShowPaywall(audioPlayerViewState.entitlements)) "register"
                               else if (audioPlayerViewState.access == "premium") "paid"
                               else "open"

            // 4. Create fallback ArticleData from audioPlayerViewState
            val articleData = TrackingModels.ArticleData(
                access = audioPlayerViewState.access,
                articleUuid = audioPlayerViewState.id,
                articleUrl = audioPlayerViewState.sharingLink,
                entitlements = audioPlayerViewState.entitlements,
                wallStatus = paywallStatus
            )

            // 5. Create fallback PageData from playlist info
            val pageData = TrackingModels.PageData(
                category = playlistState.type,
                screenUrl = playlistState.listUrl ?: playlistState.cpSource, // listUrl, falling back to cpSource
            )

            // 6. Teaser Data - use from audioPlayerViewState directly
            val teaserData = audioPlayerViewState.snowplowTeaserEntity

            // Store tracking data - prefer audioPlayerViewState data over fallbacks
            currentAudioData = audioData
            // The view state's ready-made tracking data wins, so the fallbacks built above are
            // used only when that data is null; currentAudioData is always rebuilt with just the
            // audio UUID.
            currentPageData = audioPlayerViewState.pageTrackingData ?: pageData
            currentTeaserData = teaserData
            // Same preference as page data: the fallback article, with its computed wall status,
            // is used only without articleTrackingData.
            currentArticleData = audioPlayerViewState.articleTrackingData ?: articleData


            
            // 7. Track play button click
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "play_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                pageData = currentPageData,
                audioData = currentAudioData,
                teaserData = currentTeaserData,
                articleData = currentArticleData
            )

            // 8. Start media player tracking
            val durationSeconds = audioPlayerViewState.duration?.toDouble()
            // The media id falls back from audioUuid to id to an empty string. Playback rate is
            // read from preferences once here, and later changes reach the session through
            // trackSpeedChange; duration and position stay null when unknown.
            currentSnowplowMediaId = snowplowTracking.startMediaTracking(
                mediaId = audioPlayerViewState.audioUuid ?: audioPlayerViewState.id ?: "",
                audioData = audioData,
                articleData = currentArticleData,
                pageData = currentPageData,
                audioplayerContext = currentAudioplayerContext,
                playingMediaUgcPlayer = false,
                title = "${audioPlayerViewState.superTitle} - ${audioPlayerViewState.title}",
                durationSeconds = durationSeconds,
                positionInSeconds = currentPosition?.toDouble(),
                playbackRate = AudioPreferences.getAudioSpeed(context).toDouble()
            )
            // Set only after the session start call has returned without throwing.
            isSnowplowTrackingActive = true
            
            // 9. Start audio tracking
            // Page data is not passed when played from queue/playlist
            val pageDataForAudioStart = if (isPlayedFromQueueOrPlaylist) {
                // Queue or playlist playback sends the audio start without page data, while the
                // play interaction above still carries it.
                null
            } else {
                currentPageData
            }

            // Sent last, after the play interaction and the media session start.
            snowplowTracking.trackAudioStart(
                audioplayerContext = currentAudioplayerContext,
                isShowSkipping = false,
                pageData = pageDataForAudioStart,
                audioData = currentAudioData,
                teaserData = currentTeaserData,
                articleData = currentArticleData,
                startingPosition = audioPlayerViewState.startingPosition
            )
            
        } catch (e: Exception) {
            // Tracking errors are swallowed so playback continues.
            Timber.e(e, "Error starting Snowplow media tracking")
        }
    }
    
    /**
     * Track play button click
     */
    fun trackPlayButton() {
        // Sends only context and audio data, without the page, teaser and article data that the
        // play event in startMediaTracking includes.
        try {
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "play_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                audioData = currentAudioData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking play button")
        }
    }
    
    /**
     * Track pause button click
     */
    fun trackPauseButton(currentPositionSeconds: Double) {
        try {
            // The media pause is sent only while a session is active, but the pause interaction
            // below is sent either way.
            if (isSnowplowTrackingActive) {
                // Pause MediaPlayer tracking
                snowplowTracking.pauseAudio(
                    positionInSeconds = currentPositionSeconds
                )
            }

            snowplowTracking.trackAudioplayerInteraction(
                actionName = "pause_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                audioData = currentAudioData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking pause button")
        }
    }
    
    /**
     * Track resume button click (tracked as play)
     */
    fun trackResumeButton(currentPositionSeconds: Double, durationSeconds: Double) {
        try {
            // The interaction is sent first and the media play second, the reverse of the pause
            // order.
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "play_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                audioData = currentAudioData
            )

            // Resume MediaPlayer tracking
            if (isSnowplowTrackingActive) {
                snowplowTracking.playAudio(
                    positionInSeconds = currentPositionSeconds,
                    totalDurationInSeconds = durationSeconds
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking resume button")
        }
    }
    
    /**
     * Track rewind button click
     */
    fun trackRewindButton() {
        try {
            // Sends only the interaction; position changes reach the media session through
            // trackSeekStart and trackSeekEnd.
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "rewind_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                audioData = currentAudioData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking rewind button")
        }
    }
    
    /**
     * Track forward button click
     */
    fun trackForwardButton() {
        try {
            // Like rewind, this sends only the interaction and leaves the media session alone.
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "forward_button",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext,
                audioData = currentAudioData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking forward button")
        }
    }
    
    /**
     * Track close button click
     */
    fun trackCloseButton() {
        try {
            // Sends no audio data and does not end the session; callers must call endMediaTracking
            // separately.
            snowplowTracking.trackAudioplayerInteraction(
                actionName = "close",
                interactionMethod = "click",
                audioplayerContext = currentAudioplayerContext
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking close button")
        }
    }
    
    /**
     * Track speed change
     */
    fun trackSpeedChange(speed: Float) {
        try {
            // Nothing is sent without an active session, so a speed change before
            // startMediaTracking is not recorded.
            if (isSnowplowTrackingActive) {
                snowplowTracking.changePlaybackRate(speed)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking speed change")
        }
    }
    
    /**
     * Update audio progress
     */
    fun updateAudioProgress(currentTime: Double, duration: Double) {
        try {
            // Progress is forwarded only during an active session; calls before start or after end
            // are dropped silently.
            if (isSnowplowTrackingActive) {
                snowplowTracking.updateAudioProgress(currentTime, duration)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error updating audio progress")
        }
    }
    
    /**
     * End media tracking
     */
    fun endMediaTracking() {
        // With no active session this does nothing, so calling it twice is harmless and clears
        // nothing the second time.
        if (isSnowplowTrackingActive) {
            try {
                // End the current media session
                snowplowTracking.endAudio()

                // Reset tracking state
                currentSnowplowMediaId = null
                // Clearing the flag first makes all later media-session calls no-ops until the
                // next start.
                isSnowplowTrackingActive = false
                currentAudioData = null
                currentPageData = null
                currentTeaserData = null
            } catch (e: Exception) {
                Timber.e(e, "Error ending Snowplow media tracking")
            }
        }
    }
    
    /**
     * Track audio end
     */
    fun trackAudioEnd() {
        // Unlike endMediaTracking, this leaves the flag and cached data in place, so a later
        // endMediaTracking calls endAudio again before clearing state.
        try {
            if (isSnowplowTrackingActive) {
                snowplowTracking.endAudio()
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking audio end")
        }
    }

    /**
     * Check if paywall should be shown based on entitlements
     */
    private fun shouldShowPaywall(teaserEntitlements: List<String>?): Boolean {
        // Used in startMediaTracking after the "dynamic" check and before the premium check:
        // entitlements ["dynamic"] give "dynamic", ["abo"] with a user lacking "abo" gives
        // "register", and a premium article the user is entitled to gives "paid".
        val requiredEntitlements = teaserEntitlements.orEmpty()
        // True only if the user holds none of the required entitlements. For ["a","b"] and a user
        // with ["b"] it is false; the user's entitlements are fetched again for each element.
        val shouldShow = requiredEntitlements.all { !userService.getUserEntitlements().contains(it) }
        // all is true on an empty list, so null or empty entitlements would count as a paywall
        // without this check; here they return false.
        return shouldShow && requiredEntitlements.isNotEmpty()
    }

    /**
     * Track seek start
     */
    fun trackSeekStart(currentTime: Double) {
        try {
            if (isSnowplowTrackingActive) {
                // The seek start is forwarded only during an active session.
                snowplowTracking.seekStartAudio(currentTime)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking seek start")
        }
    }

    /**
     * Track seek end
     */
    fun trackSeekEnd(currentTime: Double) {
        try {
            if (isSnowplowTrackingActive) {
                // Pairs with trackSeekStart and is gated by the same flag, so a seek started
                // before tracking ends but finished after it sends only its start.
                snowplowTracking.seekEndAudio(currentTime)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error tracking seek end")
        }
    }

    /**
     * Track teaser click
     */
    fun trackTeaserClick(
        teaserTrackingData: TrackingModels.TeaserData?,
        pageTrackingData: TrackingModels.PageData?
    ) {
        try {
            // Independent of the session and of the cached data; the caller supplies both teaser
            // and page data.
            snowplowTracking.trackTeaserClick(
                teaserData = teaserTrackingData,
                pageData = pageTrackingData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking teaser click")
        }
    }

    /**
     * Track audioplayer interaction with the current audioplayer context
     */
    fun trackAudioplayerInteraction(
        actionName: String,
        interactionMethod: String? = null,
        startingPosition: String? = null,
        pageData: TrackingModels.PageData? = null,
        audioData: TrackingModels.AudioData? = null,
        teaserData: TrackingModels.TeaserData? = null,
        articleData: TrackingModels.ArticleData? = null
    ) {
        try {
            // Only the player context comes from the cached state; page, audio, teaser and article
            // data are sent only when the caller passes them.
            snowplowTracking.trackAudioplayerInteraction(
                actionName = actionName,
                interactionMethod = interactionMethod,
                startingPosition = startingPosition,
                audioplayerContext = currentAudioplayerContext,
                pageData = pageData,
                audioData = audioData,
                teaserData = teaserData,
                articleData = articleData
            )
        } catch (e: Exception) {
            Timber.e(e, "Error tracking audioplayer interaction")
        }
    }

    /**
     * Check if tracking is active
     */
    fun isTrackingActive(): Boolean {
        // Reflects the session flag, which trackAudioEnd leaves true.
        return isSnowplowTrackingActive
    }

    /**
     * Update context for manual action
     */
    fun updateContextForManualAction() {
        try {
            // Marks all later events in this session as manual; the next startMediaTracking
            // replaces the whole context, including autoplay.
            currentAudioplayerContext = currentAudioplayerContext.copy(
                autoplay = false
            )
        } catch (e: Exception) {
            Timber.e(e, "Error updating context for manual action")
        }
    }
}
