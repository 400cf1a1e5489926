/*
 * Turns the app's tracking calls into Snowplow events and hands them to one tracker created with
 * the service. track maps each TrackingEvent case onto a SnowplowEventFactory builder and adds
 * teaser, page or widget entities where the case carries them, while the audio and media methods
 * build their events directly. The media methods share one MediaSession: startMediaTracking opens
 * it, the play, pause, rate, progress and seek calls update it and do nothing when none is open,
 * and endAudio closes it. Every path ends in send, which adds the global entities and tracks the
 * event on a background coroutine.
 */
package com.fenrevia.zeitonline.tracking.services

import android.content.Context
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.tracking.SnowplowEventFactory
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.tracking.TrackingModels.ArticleData
import com.fenrevia.zeitonline.tracking.TrackingModels.AudioData
import com.fenrevia.zeitonline.tracking.TrackingModels.AudioplayerContext
import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.user.UserService
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sends the app's tracking to Snowplow. Events are built by SnowplowEventFactory, get the global
 * entities (user, consent, app settings, tab) attached and are sent one at a time off the main
 * thread, in the order they were tracked. Failures are logged and never reach the caller.
 */
@Singleton
class TrackingServiceSnowplow @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    private val consentManager: ConsentManager,
    private val pushRepository: PushRepository
) {
    /**
     * NAMESPACE names the tracker; getCollectorUrl picks between the two collector addresses when
     * the tracker is created.
     */
    companion object {
        const val NAMESPACE = "newsapp"
        const val COLLECTOR_URL_LIVE = "https://collector.newsapp.example"
        const val COLLECTOR_URL_STAGING = "https://collector.staging.newsapp.example"

        /**
         * sendMediaEvent joins this prefix with the event name, so "pause_event" gives the prefix
         * followed by "/pause_event/jsonschema/1-0-0"; the player schema has its own path and
         * version and is therefore written out in full.
         */
        private const val MEDIA_SCHEMA_PREFIX = "iglu:com.snowplowanalytics.snowplow.media"
        private const val MEDIA_PLAYER_SCHEMA = "iglu:com.snowplowanalytics.snowplow/media_player/jsonschema/2-0-0"
        private const val MEDIA_SESSION_SCHEMA = "$MEDIA_SCHEMA_PREFIX/session/jsonschema/1-0-0"

        /**
         * Progress events are sent once per media session when playback passes these percentages.
         */
        private val PROGRESS_BOUNDARIES = listOf(10, 25, 50, 75)
    }

    /**
     * The factory gets the same collaborators as the service; besides the event builders it
     * supplies the global entities that send adds.
     */
    private val eventFactory = SnowplowEventFactory(context, userService, consentManager, pushRepository)

    /**
     * limitedParallelism(1) lets only one coroutine of this scope run at a time on the IO pool, so
     * sends run one after another. The scope is private and nothing here cancels its Job.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(Job() + Dispatchers.IO.limitedParallelism(1))

    /**
     * Created once per process as the default tracker, so UserService can set the user id on it.
     * Null if the SDK could not be set up; every track call is then dropped.
     */
    private val tracker: TrackerController? = try {
        // This runs in the property initializer, so the debug API level is read once at
        // construction; a later change of that level does not move an existing tracker.
        Snowplow.createTracker(context, NAMESPACE, getCollectorUrl())
    } catch (e: Exception) {
        // Any exception during setup leaves the tracker null, and send then drops every event
        // before launching anything.
        Timber.e(e, "Error while creating the Snowplow tracker")
        null
    }

    /**
     * The one audio playing now, or null when no media session is open.
     */
    private var mediaSession: MediaSession? = null

    /**
     * The mutable fields are the player state reported in the next media event; entities are fixed
     * when the session starts. sentProgress records boundaries already reported, so each one is
     * sent at most once per session.
     */
    private class MediaSession(
        val id: String,
        val label: String,
        val entities: List<SelfDescribingJson>,
        var currentTime: Double,
        var duration: Double?,
        var playbackRate: Double,
        var paused: Boolean = false,
        val sentProgress: MutableSet<Int> = mutableSetOf()
    )

    /**
     * Init blocks and property initializers run in declaration order, so tracker is already set or
     * null here; with no SSO id or no tracker, no user id is set.
     */
    init {
        userService.getUserSsoId()?.let { tracker?.subject?.setUserId(it.toString()) }
    }

    /**
     * Every level other than LIVE uses the staging collector.
     */
    private fun getCollectorUrl() = when (DebugPrefs.getApiLevel(context)) {
        ApiLevel.LIVE -> COLLECTOR_URL_LIVE
        else -> COLLECTOR_URL_STAGING
    }

    /**
     * Maps the event on the caller's thread; only the actual sending is moved to the background by
     * send.
     */
    fun track(event: TrackingEvent) {
        // The when is used as an expression over a sealed class, so it must cover every
        // TrackingEvent subtype and a new subtype will not compile until it is mapped here.
        val snowplowEvent: Event = when (event) {
            // The API version already travels in the app settings entity of every event, and the
            // install referrer was only reported to the older web-analytics service.
            is TrackingEvent.ActiveApi, is TrackingEvent.AppInstallationSource -> return

            is TrackingEvent.ArticleGiftEvent -> eventFactory.getFreebieEvent(
                eventType = event.type,
                freebieId = event.freebieId.ifEmpty { null },
                freebieUsage = event.contingent,
                screenUrl = event.articleUrl,
                viviPageUuid = event.articleCode
            )

            is TrackingEvent.ArticleMenuEvent -> SelfDescribing(
                eventFactory.getFallbackClicksEvent(event.action, ck4 = event.source, ck5 = event.target)
            )

            is TrackingEvent.AudioPaywallEvent -> eventFactory.getNativeAudioPaywallEvent(
                TrackingModels.NativeAudioPaywallEvent(
                    actionName = event.action,
                    eventTouchpointData = TrackingModels.TouchpointEntityData(
                        touchpoint = event.id,
                        touchpointLayout = event.template,
                        touchpointType = "audio_paywall"
                    ),
                    audioEntityData = TrackingModels.AudioEntityData()
                )
            )

            // The big player appearing counts as "open", lowering it as "collapse".
            is TrackingEvent.AudioPlayerOverlayClick -> eventFactory.getAudioplayerInteractionEvent(
                if (event.action == "appear") "open" else "collapse"
            )

            is TrackingEvent.BookmarkAlertDialogView ->
                eventFactory.getBookmarkRegisterOverlayEvent(event.action)

            is TrackingEvent.BookmarkCategoryChangeEvent -> eventFactory.getBookmarkFilterEvent(
                elementsInCategory = event.count.toString(),
                filterCategory = event.categoryName,
                screenUrl = event.pageData.screenUrl,
                pageCategory = event.pageData.category
            )

            is TrackingEvent.BookmarkClick -> {
                // Any origin other than "merkliste_remove", including an unexpected one, is
                // tracked as an add.
                val bookmarkEvent = if (event.origin == "merkliste_remove") {
                    eventFactory.getBookmarkRemoveEvent(event.triggerSource)
                } else {
                    eventFactory.getBookmarkAddEvent(event.triggerSource)
                }
                // The teaser entity is appended after whatever the factory attached; without
                // teaserData the event is sent without it.
                event.teaserData?.let { bookmarkEvent.entities.add(teaserEntity(it)) }
                bookmarkEvent
            }

            // Uses the same builder as BookmarkAlertDialogView, with the fixed action "view".
            TrackingEvent.BookmarkLoginOverlay -> eventFactory.getBookmarkRegisterOverlayEvent("view")

            TrackingEvent.BookmarkScreenOpenedEvent -> eventFactory.getScreenViewEvent("merkliste", "bookmarks")

            is TrackingEvent.CenterPage -> eventFactory.getScreenViewWithUrlEvent(
                screenId = event.cpId,
                url = event.url,
                category = TrackingModels.PAGE_CATEGORY_CENTERPAGE
            )

            // These factory calls return a payload that SelfDescribing wraps into a sendable
            // Event, unlike the builders whose result is used as the event directly.
            TrackingEvent.LoginClick -> SelfDescribing(eventFactory.getLoginEvent())

            is TrackingEvent.MenuClick -> eventFactory.getNavigationEvent(
                actionName = event.action,
                type = event.type,
                target = event.menu
            )

            is TrackingEvent.Navigation -> eventFactory.getNavigationEvent(
                actionName = event.type,
                type = event.category,
                target = event.target
            )

            // The offline screen passes null as the second argument, where the bookmark screen
            // passes "bookmarks".
            TrackingEvent.OfflineScreenEvent -> eventFactory.getScreenViewEvent("offline", null)

            is TrackingEvent.OnboardingEvent -> SelfDescribing(
                eventFactory.getFallbackClicksEvent("onboarding", ck4 = event.action, ck5 = event.campaign, ck6 = event.title)
            )

            is TrackingEvent.PodcastAddFollowEvent ->
                eventFactory.getFollowEvent("add", "podcast", event.buttonLocation, event.pageData, event.teaserData)

            is TrackingEvent.PodcastRemoveFollowEvent ->
                eventFactory.getFollowEvent("remove", "podcast", event.buttonLocation, event.pageData, event.teaserData)

            is TrackingEvent.PodcastEpisodesScreenEvent ->
                eventFactory.getScreenViewWithUrlEvent("podcast_episodes", event.fullPath, TrackingModels.PAGE_CATEGORY_WEBPAGE)

            is TrackingEvent.RefreshSnackbarClicked -> SelfDescribing(
                eventFactory.getFallbackClicksEvent("refresh_snackbar", ck4 = event.cpId)
            )

            // A registration click carries no extra click fields.
            TrackingEvent.RegistrationClick -> SelfDescribing(eventFactory.getFallbackClicksEvent("registration"))

            // A started search is a site-search action; its results carry the term and counts.
            is TrackingEvent.SearchResultClick -> if (event.type == "search_result") {
                // The counts are whatever the caller passed and may be null.
                eventFactory.getSearchEvent(
                    term = event.searchTerm,
                    totalResults = event.totalResults,
                    pageResults = event.pageResults
                )
            } else {
                // Any type other than "search_result" lands here and is passed on as the
                // site-search action.
                eventFactory.getSiteSearchEvent(event.type)
            }

            is TrackingEvent.SnackbarEvent -> eventFactory.getDropMessageEvent(
                action = event.actionText,
                modalIdentifier = event.type,
                text = event.text
            )

            is TrackingEvent.StoryFragmentClick -> SelfDescribing(
                eventFactory.getFallbackClicksEvent("story", ck4 = event.action, ck5 = event.target, ck6 = event.position)
            )

            is TrackingEvent.TeaserClickEvent -> teaserClickEvent(event.teaserData, event.pageData)

            is TrackingEvent.UserUiChange -> SelfDescribing(
                eventFactory.getFallbackClicksEvent("user_ui_change", ck4 = event.setting, ck5 = event.value)
            )

            is TrackingEvent.WidgetAdd -> eventFactory.getWidgetAddEvent(event.location).also {
                // The widget entity is appended after any entities the factory added.
                it.entities.add(eventFactory.getWidgetEntity(event.widgetId, event.variant))
            }
        }
        // Returns as soon as the event is queued; failures while sending are only logged.
        send(snowplowEvent)
    }

    /**
     * Builds the same event as the TeaserClickEvent case of track, for callers that hold the
     * service directly.
     */
    fun trackTeaserClick(teaserData: TeaserData?, pageData: PageData?) {
        send(teaserClickEvent(teaserData, pageData))
    }

    /**
     * The audioplayer context is added only to actions that the factory gives entities, so the
     * actions it sends bare stay bare.
     */
    fun trackAudioplayerInteraction(
        actionName: String,
        interactionMethod: String? = null,
        startingPosition: String? = null,
        audioplayerContext: AudioplayerContext? = null,
        pageData: PageData? = null,
        audioData: AudioData? = null,
        teaserData: TeaserData? = null,
        articleData: ArticleData? = null
    ) {
        // Without audioplayerContext only the factory's own entities are sent.
        val event = eventFactory.getAudioplayerInteractionEvent(
            actionName, interactionMethod, startingPosition, pageData, audioData, teaserData, articleData
        )
        // For example, an action the factory sends without entities stays without the context
        // entity even when a context is passed.
        if (audioplayerContext != null && event.entities.isNotEmpty()) {
            event.entities.add(eventFactory.createAudioplayerContextEntity(audioplayerContext))
        }
        send(event)
    }

    /**
     * isShowSkipping is not sent: the interaction schema has no field for it.
     */
    fun trackAudioStart(
        audioplayerContext: AudioplayerContext,
        isShowSkipping: Boolean,
        pageData: PageData?,
        audioData: AudioData?,
        teaserData: TeaserData?,
        articleData: ArticleData?,
        startingPosition: String?
    ) {
        // Unlike trackAudioplayerInteraction, the context entity is added regardless of what
        // entities the factory attached.
        val event = eventFactory.getAudioplayerInteractionEvent(
            actionName = "audio_start",
            startingPosition = startingPosition,
            pageData = pageData,
            audioData = audioData,
            teaserData = teaserData,
            articleData = articleData
        )
        // includeStartParameters is set only for the start event.
        event.entities.add(eventFactory.createAudioplayerContextEntity(audioplayerContext, includeStartParameters = true))
        send(event)
    }

    // region Media

    /**
     * Opens a media session for one audio and sends its play event. Every later media event of the
     * session carries the player and session entities plus the entities built here. Returns the
     * session id.
     */
    fun startMediaTracking(
        mediaId: String,
        audioData: AudioData?,
        articleData: ArticleData?,
        pageData: PageData?,
        audioplayerContext: AudioplayerContext,
        playingMediaUgcPlayer: Boolean,
        title: String,
        durationSeconds: Double?,
        positionInSeconds: Double?,
        playbackRate: Double
    ): String {
        // Entities are added in the order audio, article, page, player context; each of the first
        // three appears only when its data is present.
        val entities = mutableListOf<SelfDescribingJson>()
        // When the audio data has no uuid, the media id is used for the audio entity instead.
        audioData?.let { entities.add(eventFactory.createAudioEntityV2(it.audioUuid ?: mediaId, it.mediasyncId)) }
        articleData?.let {
            entities.add(
                eventFactory.getArticleEntity(
                    access = it.access,
                    articleUrl = it.articleUrl,
                    articleUuid = it.articleUuid,
                    freebieId = it.freebieId,
                    wallStatus = it.wallStatus
                )
            )
        }
        pageData?.let { entities.add(eventFactory.createPageEntity(it.category, it.screenUrl, it.viviPageUuid)) }
        entities.add(eventFactory.createAudioplayerContextEntity(audioplayerContext))

        // A missing start position counts as 0.0, and the new session replaces any open one
        // without sending an end event for it.
        val session = MediaSession(
            id = UUID.randomUUID().toString(),
            label = title,
            entities = entities,
            currentTime = positionInSeconds ?: 0.0,
            duration = durationSeconds,
            playbackRate = playbackRate
        )
        // The session is stored before the play event is sent, so later media calls find it.
        mediaSession = session
        sendMediaEvent(session, "play_event")
        return session.id
    }

    /**
     * Resuming clears paused and updates both position and duration before the play event.
     */
    fun playAudio(positionInSeconds: Double, totalDurationInSeconds: Double) {
        val session = mediaSession ?: return
        session.currentTime = positionInSeconds
        session.duration = totalDurationInSeconds
        session.paused = false
        sendMediaEvent(session, "play_event")
    }

    /**
     * Only position and the paused flag change; the duration stays as last reported.
     */
    fun pauseAudio(positionInSeconds: Double) {
        val session = mediaSession ?: return
        session.currentTime = positionInSeconds
        session.paused = true
        sendMediaEvent(session, "pause_event")
    }

    /**
     * The old rate is read before it is overwritten, so going from 1.0 to 1.5 sends previousRate
     * 1.0 and newRate 1.5.
     */
    fun changePlaybackRate(speed: Float) {
        val session = mediaSession ?: return
        val previousRate = session.playbackRate
        session.playbackRate = speed.toDouble()
        sendMediaEvent(
            session,
            "playback_rate_change_event",
            mapOf("previousRate" to previousRate, "newRate" to session.playbackRate)
        )
    }

    /**
     * Sends a progress event for each boundary passed for the first time, for example 25 and 50
     * when playback jumps from 20 % to 55 %.
     */
    fun updateAudioProgress(currentTime: Double, duration: Double) {
        // Position and duration are stored even when no event follows, so the next media event
        // reports them.
        val session = mediaSession ?: return
        session.currentTime = currentTime
        session.duration = duration
        // A zero or negative duration stops here, before the division below.
        if (duration <= 0) return
        // For example 30 s of 120 s gives 25.0, which passes the boundaries 10 and 25.
        val percent = currentTime / duration * 100
        // The percent check runs first, so only reached boundaries are added to sentProgress; add
        // returns false for one already sent, which filters it out, and seeking backwards never
        // resends a boundary.
        PROGRESS_BOUNDARIES.filter { percent >= it && session.sentProgress.add(it) }.forEach {
            sendMediaEvent(session, "percent_progress_event", mapOf("percentProgress" to it))
        }
    }

    /**
     * Records the position where seeking began.
     */
    fun seekStartAudio(currentTime: Double) {
        val session = mediaSession ?: return
        session.currentTime = currentTime
        sendMediaEvent(session, "seek_start_event")
    }

    /**
     * Records the position where seeking ended.
     */
    fun seekEndAudio(currentTime: Double) {
        val session = mediaSession ?: return
        session.currentTime = currentTime
        sendMediaEvent(session, "seek_end_event")
    }

    /**
     * Sends the end event and closes the session, so a second call for the same audio sends
     * nothing.
     */
    fun endAudio() {
        // The session is cleared before the event is built, so later media calls return early
        // until startMediaTracking runs again.
        val session = mediaSession ?: return
        mediaSession = null
        // The end event reports the full duration as the position; when no duration is known, the
        // last reported position is kept.
        session.duration?.let { session.currentTime = it }
        // ended is true only for this event.
        sendMediaEvent(session, "end_event", ended = true)
    }

    private fun sendMediaEvent(
        session: MediaSession,
        eventName: String,
        data: Map<String, Any?> = emptyMap(),
        ended: Boolean = false
    ) {
        // data becomes the event's own payload; most media events send an empty map.
        val event = SelfDescribing("$MEDIA_SCHEMA_PREFIX/$eventName/jsonschema/1-0-0", data)
        // The player values are copied into this map now, on the caller's thread, so later changes
        // to the session do not alter an event still waiting to be sent.
        event.entities.add(
            SelfDescribingJson(
                MEDIA_PLAYER_SCHEMA, mapOf(
                    "currentTime" to session.currentTime,
                    "duration" to session.duration,
                    "ended" to ended,
                    "paused" to session.paused,
                    "playbackRate" to session.playbackRate,
                    "label" to session.label,
                    "mediaType" to "audio",
                    "livestream" to false
                )
            )
        )
        // The session id ties all media events of one playback together.
        event.entities.add(SelfDescribingJson(MEDIA_SESSION_SCHEMA, mapOf("mediaSessionId" to session.id)))
        // The entities built in startMediaTracking follow the player and session entities.
        event.entities.addAll(session.entities)
        send(event)
    }

    // endregion

    private fun teaserClickEvent(teaserData: TeaserData?, pageData: PageData?): Event {
        // Without teaserData the start position passed on is null.
        val event = eventFactory.getTeaserClickEvent(teaserData?.startPosition)
        teaserData?.let { event.entities.add(teaserEntity(it)) }
        pageData?.let { event.entities.add(eventFactory.createPageEntity(it.category, it.screenUrl, it.viviPageUuid)) }
        return event
    }

    private fun teaserEntity(teaserData: TeaserData) = eventFactory.getTeaserEntity(
        areaLayout = teaserData.areaLayout,
        areaPosition = teaserData.areaPosition,
        cpPosition = teaserData.cpPosition,
        linkedPageUrl = teaserData.linkedPageUrl,
        linkedPageUuid = teaserData.linkedPageUuid,
        teaserLayout = teaserData.teaserLayout
    )

    /**
     * The global entities are built on the sending thread at send time, since the user entity needs
     * the push SDK, which may still be taking off.
     */
    private fun send(event: Event) {
        // With no tracker the event is dropped before any coroutine starts.
        val tracker = tracker ?: return
        scope.launch {
            try {
                // If building the global entities throws, the event is still tracked, carrying any
                // global entities added before the exception.
                val globalEntities = eventFactory.getGlobalEntities()
                event.entities.add(globalEntities.userEntities)
                globalEntities.consentEntities?.let { event.entities.addAll(it) }
                event.entities.add(globalEntities.appSettingsEntities)
                event.entities.add(globalEntities.tabEntity)
            } catch (e: Exception) {
                Timber.e(e, "Error while building the global Snowplow entities")
            }
            try {
                // A failure here is logged; the caller never sees it.
                tracker.track(event)
            } catch (e: Exception) {
                Timber.e(e, "Error while tracking a Snowplow event")
            }
        }
    }
}
