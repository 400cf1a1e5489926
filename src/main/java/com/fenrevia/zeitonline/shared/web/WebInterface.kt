/*
 * Bridges the JavaScript of a WebView page and the native app. The page calls the two
 * JavascriptInterface methods with JSON text, which is parsed into PageEvent objects and routed to
 * the audio player, the bookmark repository, the screen's view model, Airship tagging and app-wide
 * event dispatchers. Native state flows back to the page as window CustomEvents, sent through
 * evaluateJavascript. setWebViewData must run first: it registers the object on a WebView, stores
 * the view model and callbacks, and starts collectors of play state, speed and position, which
 * resetWebView cancels. Bookmark events that arrive before the view model reports readyToHandleJs
 * are held in a set and replayed later.
 */
package com.fenrevia.zeitonline.shared.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.web.helpers.JsWebViewCaller
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto
import com.fenrevia.zeitonline.ui.bookmark.model.PodcastFollowDto
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.components.audioplayer.PlaylistState
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.util.LayoutUtils
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.audio.AudioPreferences
import com.urbanairship.UAirship
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * WebInterface
 *
 * Bridge between the app and the JavaScript of its WebViews, exposed to the page as `appInterface`.
 * It can be reused across multiple WebViews through [setWebViewData].
 */
class WebInterface @Inject constructor(
    val audioPlayer: AudioPlayer,
    internal val bookmarkRepository: BookmarkRepository,
    private val airshipHelper: AirshipHelper
) {
    /**
     * The WebView that every outgoing script call targets; while it is null, every send to the
     * page is skipped.
     */
    internal var currentWebView: WebView? = null
    private var viewLifecycleOwner: LifecycleOwner? = null
    /**
     * Ready-state text the page must report in a readystatechange event for the content to count
     * as loaded. It is compared by string equality, so a null here only matches an event whose
     * readyState is also null.
     */
    private var webViewReadyState: String? = null
    /**
     * View model of the screen hosting the WebView. It receives header, comment, bookmark and
     * loading state, and it gates bookmark handling through readyToHandleJs.
     */
    internal var webViewModel: WebViewModel? = null
    /**
     * Rebuilt around the new WebView on every setWebViewData call.
     */
    internal var jsCaller: JsWebViewCaller? = null
    /**
     * Invoked for the page's print event; it is a no-op when the host passes no callback.
     */
    private var onPrintRequested: (() -> Unit)? = null

    /**
     * Bookmark events received before the view model is ready. As a set, it does not add an event
     * equal to one already queued, by PageEvent's equals. Copy-on-write iteration works on a
     * snapshot, so additions made during a replay do not disturb the loop.
     */
    private val jsBookmarkOperationCache = CopyOnWriteArraySet<PageEvent>()
    /**
     * Scope on the main dispatcher. JavaScript bridge calls arrive on a background thread, so the
     * handlers launch here to touch views and view model state.
     */
    private val mainScope = MainScope()
    /**
     * Handles to the three collectors started in setWebViewData, kept so that resetWebView can
     * cancel them.
     */
    private var isPlayingJob: Job? = null
    private var playbackSpeedJob: Job? = null
    private var currentPositionJob: Job? = null
    /**
     * Page context stored by setCurrentPageContext and set back to null by resetWebView.
     */
    private var currentPageUrl: String? = null
    private var currentPageUuid: String? = null

    /**
     * Host callback that shows the followings bottom sheet for an open followings event; it does
     * nothing until setWebViewData supplies one.
     */
    private var openFollowingsBottomSheet: (FollowingsBottomSheetDto) -> Unit = {}

    /**
     * Binds this bridge to a WebView and its screen. With a null WebView the registration is
     * skipped, but the other state is still stored. The observers start last, because
     * observeBookmarkCacheOperationStart reads the lifecycle owner and view model assigned just
     * before them.
     */
    fun setWebViewData(
        webView: WebView?,
        _viewLifecycleOwner: LifecycleOwner,
        _webViewReadyState: String?,
        _webViewModel: WebViewModel,
        openFollowingsBottomSheet: (FollowingsBottomSheetDto) -> Unit = {},
        onPrintRequested: () -> Unit = {}
    ) {
        // addJavascriptInterface exposes only the methods annotated with JavascriptInterface, here
        // handleAudioPlayerEvent and handlePageEvent, as window.appInterface.
        webView?.addJavascriptInterface(this, WEB_INTERFACE_NAME)
        this.jsCaller = JsWebViewCaller(webView)
        this.currentWebView = webView

        this.webViewReadyState = _webViewReadyState
        this.webViewModel = _webViewModel
        this.viewLifecycleOwner = _viewLifecycleOwner
        this.openFollowingsBottomSheet = openFollowingsBottomSheet
        this.onPrintRequested = onPrintRequested
        // Each call launches new collectors in the process lifecycle scope, which outlives any
        // single screen.
        observePlayPauseEvents()
        observePlaybackSpeed()
        observeTimeUpdateEvent()
        observeBookmarkCacheOperationStart()
    }

    /**
     * Replays the queued bookmark events each time executeCachedJsOperations emits. The observer
     * is bound to the view lifecycle owner, so it is removed when that owner is destroyed. Each
     * replayed event goes through handleBookmarksEvent again, which re-checks readyToHandleJs.
     */
    private fun observeBookmarkCacheOperationStart() {
        this.viewLifecycleOwner?.let {
            this.webViewModel?.executeCachedJsOperations?.observe(it) {
                for (cachedEvent in jsBookmarkOperationCache) {
                    handleBookmarksEvent(cachedEvent)
                }
                // The set is cleared only after the loop, so every queued event has been handled
                // before it is dropped.
                jsBookmarkOperationCache.clear()
            }
        }
    }

    /**
     * Detaches the bridge from its WebView: it stops the three player collectors and forgets the
     * page context. webViewModel, jsCaller and the callbacks keep their values until the next
     * setWebViewData.
     */
    fun resetWebView() {
        isPlayingJob?.cancel()
        playbackSpeedJob?.cancel()
        currentPositionJob?.cancel()
        // From here on, every outgoing script call is skipped, because all of them go through
        // currentWebView.
        currentWebView = null

        currentPageUrl = null
        currentPageUuid = null
    }

    /**
     * Updates the current page URL and page uuid.
     */
    fun setCurrentPageContext(pageUrl: String?, pageUuid: String?) {
        currentPageUrl = pageUrl
        currentPageUuid = pageUuid
    }

    /**
     * Entry point for the page's audio player events. Parsing runs on the calling bridge thread,
     * before the switch to the main scope; the handlers then run on the main thread.
     */
    @JavascriptInterface
    fun handleAudioPlayerEvent(event: String) {
        val eventObj = getEvent(event)
        mainScope.launch {
            // The type strings match the AUDIO_EVENT_ constants; for example, type seeking with
            // progress 0.5 goes to handleSeekingEvent. Any other type, including null, matches no
            // branch and is ignored.
            when (eventObj.type) {
                AUDIO_EVENT_PLAY -> handlePlayEvent(eventObj)
                AUDIO_EVENT_PAUSE -> handlePauseEvent()
                AUDIO_EVENT_PLAY_NEXT -> handlePlayNextEvent(eventObj)
                AUDIO_EVENT_LOAD_META_DATA -> handleLoadMetaData(eventObj)
                AUDIO_EVENT_SPEED_RATE_CHANGE -> handleRateChangeEvent(eventObj)
                AUDIO_EVENT_SEEKING -> handleSeekingEvent(eventObj)
            }
        }
    }

    /**
     * Handles the JS play next event: adds the audio to the audio queue and fetches its playlist, if any.
     */
    internal fun handlePlayNextEvent(event: PageEvent) {
        val audioViewState = eventToViewState(event)
        val webView = currentWebView
        // An event without a url produces no view state. Either that or a missing WebView shows
        // the play error snackbar instead of queueing anything.
        if (audioViewState == null || webView == null) {
            showPlayErrorSnackbar()
            return
        }

        // Gives the same makeSound feedback as the play, pause, seek and rate handlers before the
        // queue changes.
        webView.makeSound()
        audioPlayer.audioQueueController.addToAudioQueueAndStartDownloadIfNeeded(
            audioViewState.toAudioPlaylistTeaserViewState(),
            webView,
        )
        // The playlist is fetched only when the event carries one; the single audio is queued in
        // either case.
        audioViewState.playList?.let {
            audioPlayer.fetchPlaylist(it)
        }
    }

    /**
     * Puts the page's audio into the view model without starting playback; an event without a url
     * is ignored.
     */
    internal fun handleLoadMetaData(event: PageEvent) {
        eventToViewState(event)?.let { webViewModel?.setAudio(it) }
    }

    /**
     * Applies a playback speed chosen in the page's player. The raw string goes to
     * AudioPreferences before any parsing, and only when a WebView exists, because its context is
     * needed. The player speed changes, and tracking fires, only when the text parses as a Float:
     * "1.5" sets 1.5, while unparseable text changes nothing here.
     */
    internal fun handleRateChangeEvent(event: PageEvent) {
        currentWebView?.let { wv ->
            wv.makeSound()
            AudioPreferences.setAudioSpeed(wv.context, event.playbackRate)
        }
        val rateAsFloat: Float? = event.playbackRate?.toFloatOrNull()
        if (rateAsFloat != null) {
            audioPlayer.changeSpeed(rateAsFloat)

            try {
                // Audio identifiers for tracking; a mediaSyncId that is not an integer becomes
                // null instead of failing.
                val audioData = TrackingModels.AudioData(
                    event.audioUuid,
                    event.mediaSyncId?.toIntOrNull()
                )
                // Takes the first article entity unless its uuid, url and access are all null. In
                // that case the article data is built from the event itself, and the url falls
                // back to link when url is null or empty.
                val article =
                    event.entities?.article?.getOrNull(0)
                        ?.takeUnless { it.articleUuid == null && it.articleUrl == null && it.access == null }
                        ?: TrackingModels.ArticleData(
                            articleUrl = event.url?.takeIf { it.isNotEmpty() } ?: event.link,
                            articleUuid = event.uuid,
                            access = event.access,
                            entitlements = event.entitlements,
                        )
                // Any exception from tracking is logged and swallowed, so it cannot undo the speed
                // change already applied above.
                audioPlayer.audioManagerTracker.trackAudioplayerInteraction(
                    actionName = "playrate_set",
                    interactionMethod = "click",
                    pageData = event.entities?.page?.getOrNull(0),
                    audioData = audioData,
                    teaserData = event.entities?.teaser?.getOrNull(0),
                    articleData = article,
                )
            } catch (e: Exception) {
                Timber.e(e, "Error tracking playback rate change from webView")
            }
        }
    }

    /**
     * WEBVIEW.JS: This method fires when a page event is triggered.
     *
     * Handles the following events:
     *
     * - **followings**: sends the followings list or opens the followings bottom sheet.
     * - **overscrolling**: enables or disables the swipe refresh scrolling.
     * - **readystatechange**: marks the content as loaded when the ready state is the expected one.
     * - **present-image**: opens the image gallery.
     * - **airship**: adds or removes Airship tags, or sends the channel info.
     * - **useractioncomplete**: starts the consent manager.
     * - **zoncopy**: copies the given text to the clipboard.
     * - **info**: updates the bookmarkable id, the freebie button and the comments.
     * - **user**: handles a change of the user's login status.
     * - **print**: requests printing of the page.
     * - **zonappbar**: shows or hides the header.
     * - **playbackRate**: sends the stored playback rate to the web on a "get" action.
     * - **bookmarks**: sends the bookmark list (action: list), or adds (action: add) or
     * removes (action: remove) the bookmark with the given "uuid".
     *
     * @param eventString A String containing the JSON state of the event triggered.
     */
    @JavascriptInterface
    fun handlePageEvent(eventString: String) {
        // Parsing happens inside the try on the main thread. Malformed JSON, and any exception
        // from a handler, is logged instead of reaching the JavaScript bridge. Types with no
        // branch, including null, are ignored.
        mainScope.launch {
            try {
                val event = getEvent(eventString)
                when (event.type) {
                    "followings" -> handleFollowingsEvent(event)
                    "overscrolling" -> {
                        // Actions other than on and off leave swipe refresh unchanged.
                        if (event.action == "on") webViewModel?.enableSwipeRefreshScroll(true)
                        if (event.action == "off") webViewModel?.enableSwipeRefreshScroll(false)
                    }
                    "readystatechange" -> {
                        // Only the exact ready state given in setWebViewData marks loading as
                        // complete. For example, if it was set to "complete", an event reporting
                        // "interactive" is ignored.
                        if (event.readyState == this@WebInterface.webViewReadyState) {
                            webViewModel?.dispatch(WebViewModel.WebViewEvent.SetContentLoaded(""))
                        }
                    }
                    "present-image" -> handlePresentImageEvent(event)
                    "airship" -> handleAirshipEvent(event)
                    "useractioncomplete" -> {
                        // Sent through the app-wide home event listener, not this WebView's view
                        // model.
                        HomeEventListener.dispatch.invoke(HomeEvent.StartConsentManager)
                    }
                    "zoncopy" -> handleClipboardEvent(event)
                    "info" -> {
                        // An info event refreshes bookmarkability, the freebie button and the
                        // comment badge together.
                        updateBookmark(event)
                        // A missing freebie flag counts as false and hides the button.
                        webViewModel?.showFreebieButton?.value = event.freebie ?: false
                        updateComments(event)
                    }
                    "user" -> handleLoginStatusChange(event)
                    "print" -> handlePrintEvent()
                    "zonappbar" -> {
                        if (event.action == "show") webViewModel?.showHeader()
                        if (event.action == "hide") webViewModel?.hideHeader()
                    }
                    "playbackRate" -> {
                        // Only the get action is answered. The stored speed is read through the
                        // WebView's context, so nothing is sent without a WebView.
                        if (event.action == "get") {
                            this@WebInterface.currentWebView?.let {
                                sendAudioSpeedPlaybackJS(AudioPreferences.getAudioSpeed(it.context))
                            }
                        }
                    }
                    "bookmarks" -> handleBookmarksEvent(event)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error while handling web interface event")
            }
        }
    }

    /**
     * comments arrives as an untyped JSON value. Gson maps a boolean to Boolean, and either true
     * or false hides the comments. It maps any JSON number to Double: 12 becomes 12.0 and shows a
     * count of 12. Any other type, or null, leaves the comments unchanged.
     */
    private fun updateComments(event: PageEvent) {
        val hasComments = event.comments
        if (hasComments is Boolean) {
            webViewModel?.updateComments(isVisible = false)
        } else if (hasComments is Double) {
            webViewModel?.updateComments(isVisible = true, commentCount = hasComments.toInt())
        }
    }

    /**
     * Only an explicit bookmarkable true stores the page uuid as the bookmarkable id; false or a
     * missing flag clears it with null.
     */
    private fun updateBookmark(event: PageEvent) {
        if (event.bookmarkable == true) {
            webViewModel?.dispatch(WebViewModel.WebViewEvent.SetBookmarkableId(event.uuid))
        } else {
            webViewModel?.dispatch(WebViewModel.WebViewEvent.SetBookmarkableId(null))
        }
    }

    /**
     * Skipped without a WebView, because its context provides the clipboard service.
     */
    private fun handleClipboardEvent(event: PageEvent) {
        currentWebView?.apply {
            copyTextToClipboard(this, event)
        }
    }

    private fun handlePrintEvent() {
        onPrintRequested?.invoke();
    }

    /**
     * Copies cliptext as plain text under a fixed label. Nothing at all happens when the clipboard
     * service cannot be obtained.
     */
    private fun copyTextToClipboard(webView: WebView, event: PageEvent) {
        val clipboard = webView.context
            ?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("label", event.cliptext))

            // the snackbar is only shown up to Android 12L (API 32)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                // From Android 13 the system shows its own confirmation for copied text, so the
                // snackbar is anchored on the WebView's root view only on older versions.
                val rootView = webView.rootView
                SnackBarUtils.showCopyToClipboardSnackbar(rootView, event.message.toString())
            }
        }
    }

    /**
     * Opening the gallery is left to the navigation dispatcher, which gets the page url, start
     * index, title and image list exactly as sent.
     */
    private fun handlePresentImageEvent(event: PageEvent) {
        NavigationEventListener.dispatch.invoke(
            NavigationEvent.OpenGallery(
                event.url,
                event.entryImageIndex,
                event.galleryTitle,
                event.images,
            )
        )
    }

    /**
     * Computes a simple hash of the given string through the page's JavaScript.
     *
     * @param string The string to be hashed
     * @param onSimpleHashReady A Callback to which the hash will be passed
     */
    fun simpleHash(string: String?, onSimpleHashReady: (Int) -> Unit) {
        // Runs in a fresh scope on the main thread, because evaluateJavascript must be called on
        // the UI thread. The callback fires asynchronously, once the page returns a result. It is
        // never invoked when there is no WebView or the script yields null.
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            currentWebView?.apply {
                // the hashing is done by window.Zeit.simpleHash on the page
                val javaScriptString = """
                    window.Zeit.simpleHash(${JSONObject.quote(string.toString())})
                """.trimIndent()
                // evaluateJavascript hands back the result as JSON text, such as 42 or 42.0.
                evaluateJavascript(javaScriptString) { s ->
                    if (s != "null") { // the result may come as an integer or as a decimal string (e.g. "0.0")
                        // A decimal result is parsed as a Float and truncated, so 42.0 gives 42.
                        // Any text that fails to parse is reported as -1 instead of throwing.
                        val result = try {
                            if (s.contains(".")) {
                                s.toFloat().toInt()
                            } else {
                                s.toInt()
                            }
                        } catch (ignore: Exception) {
                            -1
                        }
                        onSimpleHashReady.invoke(result)
                    }
                }
            }
        }
    }

    /**
     * Reacts to a login state change on the page: it notifies the home screen, refreshes bookmark
     * ids and categories in the background, then signals the view model. The refresh runs in the
     * process scope, so it survives the screen. It starts after a random wait of whole seconds
     * from 1 to 5; a roll of 3 waits 3000 ms.
     */
    private fun handleLoginStatusChange(event: PageEvent) {
        HomeEventListener.dispatch.invoke(HomeEvent.LoggedUserStatusChange(event))
        if (event.action != null) {
            invalidateCurrentWebView()
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // random delay of 1 to 5 seconds before fetching
            delay(((1..5).random() * 1000L))
            // TimeoutCancellationException is caught first because it is itself a
            // CancellationException; otherwise the next clause would rethrow it. Other
            // cancellations are rethrown so the coroutine can still be cancelled, and all
            // remaining failures are dropped.
            try {
                bookmarkRepository.fetchAllBookmarkIds()
                bookmarkRepository.fetchCategories()
            } catch (ignored: TimeoutCancellationException) {
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        webViewModel?.loginStatusChange?.value = Unit
    }

    private fun invalidateCurrentWebView() {
    }

    /**
     * Parses a JSON string into a [PageEvent].
     *
     * @param event The WebView event as a JSON string.
     * @return [PageEvent]
     */
    private fun getEvent(event: String): PageEvent = Gson().fromJson(event, PageEvent::class.java)

    /**
     * Handles the JS play event: starts the audio of the event when it's a new one,
     * otherwise resumes the audioPlayer.
     *
     * @param event The WebView event, of type [PageEvent].
     */
    internal fun handlePlayEvent(event: PageEvent): Boolean? {
        // Posts the work to the WebView's message queue and returns post's result: null without a
        // WebView, otherwise whether the runnable was queued. The play itself happens later.
        return currentWebView?.post {
            run {
                currentWebView?.makeSound()
                val audioViewState = eventToViewState(event)
                if (audioViewState == null) {
                    showPlayErrorSnackbar()
                    return@run
                }
                // If the audioLink differs from the current track, a new player event is
                // dispatched, flagged with whether a playlist is attached. The same link resumes
                // instead, so pressing play on the episode already loaded continues from its
                // position.
                if (isNewAudio(audioViewState.audioLink)) {
                    AudioPlayerEventListener.dispatch.invoke(
                        AudioPlayerEvent.UpdatePlayerEvent(
                            audioViewState.toAudioTeaserViewState(),
                            event.playlist != null
                        )
                    )
                } else {
                    audioPlayer.resume()
                }
            }
        }
    }

    /**
     * Posted to the same queue as handlePlayEvent, so a pause runs after any play posted earlier
     * from the same thread.
     */
    internal fun handlePauseEvent(): Boolean? {
        return currentWebView?.post {
            run {
                currentWebView?.makeSound()
                audioPlayer.pause()
            }
        }
    }

    /**
     * If the player is not playing, a play is requested first. handlePlayEvent posts its work
     * again, so that work runs after this block. The jump is wrapped in doWhenIsPlaying. A
     * progress that does not parse as a Float only triggers the play.
     */
    internal fun handleSeekingEvent(event: PageEvent): Boolean? {
        return currentWebView?.post {
            run {
                currentWebView?.makeSound()
                if (audioPlayer.isPlaying.value.not()) {
                    handlePlayEvent(event)
                }
                audioPlayer.doWhenIsPlaying {
                    event.progress?.toFloatOrNull()?.let { audioPlayer.jumpToRelativePosition(it) }
                }
            }
        }
    }

    /**
     * While the view model is not ready, the event is queued for replay. With no view model at
     * all, it is handled right away.
     */
    private fun handleBookmarksEvent(event: PageEvent) {
        webViewModel?.apply {
            if (!readyToHandleJs) {
                jsBookmarkOperationCache.add(event)
                return
            }
        }
        // list answers with the repository's bookmark ids. add and remove need a uuid and
        // otherwise do nothing; they only change the repository and send nothing back to the page
        // here.
        when (event.action) {
            BOOKMARK_LIST_EVENT -> sendJsBookmarkEvent(BOOKMARK_LIST_EVENT)
            BOOKMARK_ADD_EVENT -> {
                event.uuid?.let { uuid ->
                    addBookmark(uuid)
                }
            }
            BOOKMARK_REMOVE_EVENT -> {
                event.uuid?.let {
                    removeBookmark(it)
                }
            }
        }
    }

    /**
     * Runs in the process lifecycle scope on Dispatchers.Default, so the removal can finish after
     * the screen closes. The source is passed as web_teaser, and failures are only logged.
     */
    private fun removeBookmark(uuid: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            try {
                withContext(Dispatchers.Default) {
                    bookmarkRepository.deleteBookmark(uuid, "web_teaser")
                }
            } catch (e: Exception) {
                Timber.e("Error while removing bookmark through webview")
            }
        }
    }

    /**
     * Mirrors removeBookmark: it runs in the process scope off the main thread, with the same
     * web_teaser source and the same logging on failure.
     */
    private fun addBookmark(uuid: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            try {
                withContext(Dispatchers.Default) {
                    bookmarkRepository.addBookmark(uuid, "web_teaser")
                }
            } catch (e: Exception) {
                Timber.e("Error while adding bookmark through webview")
            }
        }
    }

    /**
     * Public way to tell the page about bookmark state. list reads the ids from the repository
     * synchronously; add and remove echo the given uuid. Any other operation is ignored.
     */
    fun sendJsBookmarkEvent(operation: String, uuid: String? = null) {
        when (operation) {
            BOOKMARK_LIST_EVENT -> sendBookmarkListJs(bookmarkRepository.getBookmarkIds())
            BOOKMARK_ADD_EVENT -> sendAddBookmarkJs(uuid)
            BOOKMARK_REMOVE_EVENT -> sendRemoveBookmarkJs(uuid)
        }
    }

    /**
     * Runs window.dispatchEvent with a CustomEvent whose detail is the given text inserted
     * verbatim as a JavaScript expression, so callers must pass valid JSON. Page listeners read it
     * from event.detail. The callback receives evaluateJavascript's result as text, and the call
     * must happen on the UI thread.
     */
    private fun dispatchWebEvent(
        eventName: String,
        eventDetailJsonString: String,
        callback: (String) -> Unit = {},
    ) {
        currentWebView?.evaluateJavascript(
            """
                        window.dispatchEvent(
                            new CustomEvent(
                                "$eventName",
                                {
                                    detail: $eventDetailJsonString
                                }
                            )
                       )
                    """.trimIndent()
        ) { callback(it) }
    }

    /**
     * bookmarks is sent as one string, not an array. The list's toString gives text such as "[a,
     * b]" for two ids, so the page has to split it itself.
     */
    private fun sendBookmarkListJs(bookmarkList: List<String>) {
        val eventJson = """
                {
                    "type": "list",
                    "bookmarks": "$bookmarkList"
                }
                """.trimIndent()
        dispatchWebEvent("bookmarks", eventJson)
    }

    /**
     * list answers with the repository's podcast follow ids. open builds the bottom sheet data
     * from the event, keeps only the first page and teaser entity, and hands it to the host
     * callback. Any other action is ignored.
     */
    private fun handleFollowingsEvent(event: PageEvent) {
        when (event.action) {
            "list" -> {
                sendFollowingsListJs(bookmarkRepository.podcastFollowIds)
            }
            "open" -> {
                val followingsDto = FollowingsBottomSheetDto(
                    uuid = event.uuid,
                    supertitle = event.supertitle,
                    title = event.title,
                    imageUrl = event.image?.baseUrl,
                    fillColor = event.image?.fillColor,
                    buttonLocation = event.buttonLocation,
                    pageData = event.entities?.page?.firstOrNull(),
                    teaserData = event.entities?.teaser?.firstOrNull(),
                    followingType = event.followingType
                )
                openFollowingsBottomSheet(followingsDto)
            }
        }
    }

    /**
     * Sent as a followings event of type close, carrying the uuid of the following whose bottom
     * sheet closed.
     */
    fun sendFollowingsBottomSheetCloseJs(followingUuid: String) {
        val eventJson = """
                {
                    "type": "close",
                    "uuid": "$followingUuid"
                }
                """.trimIndent()
        dispatchWebEvent(
            "followings",
            eventJson
        ) {
            Timber.d("Followings close event sent for %s", followingUuid)
        }
    }

    /**
     * Pushes the follow and notification state of one following to the page; the two booleans are
     * inserted as JSON true or false.
     */
    fun sendUpdateFollowingJs(
        followingUuid: String,
        following: Boolean,
        notification: Boolean
    ) {
        val eventJson = """
                {
                    "type": "update",
                    "uuid": "$followingUuid",
                    "following": $following,
                    "notification": $notification 
                }
                """.trimIndent()
        dispatchWebEvent(
            "followings",
            eventJson
        ) {
            Timber.d(
                "Followings update event sent for %s (following: %s, notification: %s)",
                followingUuid,
                following,
                notification
            )
        }
    }

    /**
     * Answers a followings list request twice. The first answer is sent at once with every
     * notification flag false. After Airship's notification followings are fetched, a second
     * answer sets the flag for each id found in that set. For ids a and b with only a subscribed,
     * the page gets false, false and then true, false. A null list is sent as JSON null both
     * times.
     */
    private fun sendFollowingsListJs(followingsList: List<String>?) {
        val podcastFollowsList = followingsList?.map {
            PodcastFollowDto(
                uuid = it,
                notification = false
            )
        }

        val eventJson = """
                {
                    "type": "list",
                    "followings": ${Gson().toJson(podcastFollowsList)}
                }
                """.trimIndent()
        dispatchWebEvent(
            "followings",
            eventJson
        ) {
            Timber.d("Followings list sent")
        }

        // fetch notification states, second event will have the correct notification states
        mainScope.launch {
            // Runs on mainScope, so the fetch suspends without blocking, and the second dispatch
            // happens on the main thread as evaluateJavascript requires.
            val notificationsList: Set<String> =
                airshipHelper.fetchFollowingsNotifications()
            val statefulPodcastFollowList = followingsList?.map {
                PodcastFollowDto(
                    uuid = it,
                    notification = notificationsList.any { n -> n == it },
                )
            }

            val eventUpdatedJson = """
                {
                    "type": "list",
                    "followings": ${Gson().toJson(statefulPodcastFollowList)}
                }
                """.trimIndent()
            dispatchWebEvent(
                "followings",
                eventUpdatedJson
            ) {
                Timber.d("Followings list with notification states sent")
            }
        }
    }

    /**
     * Sends the font size to WebComponents.
     *
     * @param fontSize The font size in percent.
     */
    private fun sendFontSizeJS(fontSize: String) {
        // Calls the page's window.Zeit.setFontSize with the number inserted as written.
        currentWebView?.evaluateJavascript(
            "window.Zeit.setFontSize($fontSize)"
        ) {
            Timber.d("Fontsize set")
        }
    }

    /**
     * Sends the current font scale, in percent, to WebComponents.
     */
    fun sendFontScale() {
        // The scale is a factor, so multiplying by 100 gives a percentage: 1.5 is sent as 150.0,
        // with the decimal part kept in the text.
        sendFontSizeJS((LayoutUtils.getFontScale() * 100).toString())
    }

    /**
     * Get the current webView user Agent
     */
    fun getCurrentUserAgent(): String? {
        // Returns null when no WebView is attached.
        val currentWebView = currentWebView
        return currentWebView?.settings?.userAgentString
    }

    /**
     * Echoes an added bookmark to the page as a bookmarks event of type add, with the uuid as a
     * JSON string.
     */
    private fun sendAddBookmarkJs(uuid: String?) {
        val eventJson = """
                {
                    "type": "add",
                    "uuid": "$uuid"
                }
                """.trimIndent()
        dispatchWebEvent("bookmarks", eventJson)
    }

    /**
     * Same as sendAddBookmarkJs, but with type remove.
     */
    private fun sendRemoveBookmarkJs(uuid: String?) {
        val eventJson = """
                {
                    "type": "remove",
                    "uuid": "$uuid"
                }
                """.trimIndent()
        dispatchWebEvent("bookmarks", eventJson)
    }

    internal fun sendAudioSpeedPlaybackJS(playbackSpeed: String) {
        // Converting to Float first makes the page receive a JSON number: "1.25" is sent as 1.25.
        // Text that is not a number throws NumberFormatException here, before anything is sent.
        val valueAsFloat = playbackSpeed.toFloat()
        val eventJson = """
                {
                    "type": "ratechange",
                    "playbackRate": $valueAsFloat
                }
                """.trimIndent()
        dispatchWebEvent(
            "audioplayer",
            eventJson
        ) {
            Timber.d("Playback rate sent")
        }
    }

    /**
     * It creates and dispatch the custom event to the current webView, alerting it of the current
     * player state (e.g. paused|playing)
     * @param type A String with the type of the event triggered.
     * @param url The link of current player playing audio.
     * @param paused Determines whether it's paused
     * @param currentTime The current playing time.
     * @param duration The duration of the audio.
     * @param playlist The state of the current playlist.
     */
    internal fun updateWebPlayer(
        type: String,
        url: String,
        paused: Boolean,
        currentTime: Float,
        duration: Float,
        playlist: PlaylistState?
    ) = currentWebView?.post {
        // Built inside post, so it runs on the UI thread even when called from elsewhere. The
        // method returns post's Boolean, or null without a WebView. Times are in seconds, because
        // callers divide milliseconds by 1000. A missing playlist sends empty strings for all
        // three playlist fields.
        val eventJson = """
                {
                    "type": "$type",
                    "url": "$url",
                    "paused": $paused,
                    "currentTime": $currentTime,
                    "duration": $duration,
                    "playlist": {
                        "type": "${playlist?.type ?: ""}",
                        "source": "${playlist?.cpSource ?: ""}",
                        "url": "${playlist?.remoteCpUrl ?: ""}"
                        }
                }
                """.trimIndent()
        dispatchWebEvent(
            "audioplayer",
            eventJson
        ) {
            Timber.d(
                "Web player updated (type: %s, paused: %s, currentTime: %s, duration: %s)",
                type,
                paused,
                currentTime,
                duration
            )
        }
    }

    /**
     * Transforms a [PageEvent] and maps to an [AudioPlayerViewState].
     *
     * @param event The WebView event, of type [PageEvent].
     * @return [AudioPlayerViewState] A model data class representing the state of the Audio UI WebView.
     */
    private fun eventToViewState(event: PageEvent): AudioPlayerViewState? {
        // Only an event with a url becomes a view state. That url becomes audioLink, which
        // isNewAudio later compares with the current track. articleInfo and adFreeAudioLink are
        // always null, and only the first teaser, page and article entity is kept.
        Timber.tag("WEB_INTERFACE_EVENT").i("eventToViewState: %s", event)
        return event.url?.let {
            AudioPlayerViewState(
                id = event.uuid,
                audioUuid = event.audioUuid,
                superTitle = event.supertitle,
                title = event.title,
                description = event.text,
                articleInfo = null,
                duration = event.duration,
                audioLink = it,
                access = event.access,
                audioBarFillColor = event.color,
                adFreeAudioLink = null,
                subscriptionUrl = event.feed,
                image = ImageViewState(event.image?.baseUrl),
                episodeImage = ImageViewState(
                    event.episodeImage?.baseUrl,
                    event.episodeImage?.fillColor
                ),
                seriesImage = ImageViewState(
                    event.seriesImage?.baseUrl,
                    event.seriesImage?.fillColor
                ),
                volumeImage = ImageViewState(
                    event.volumeImage?.baseUrl
                ),
                sharingLink = event.link,
                poster = event.poster,
                playList = event.playlist,
                audioType = event.audioType,
                entitlements = event.entitlements,
                snowplowTeaserEntity = event.entities?.teaser?.getOrNull(0),
                pageTrackingData = event.entities?.page?.getOrNull(0),
                articleTrackingData = event.entities?.article?.getOrNull(0),
            )
        }
    }

    /**
     * This function checks the current audio audioPlayer to see if it has the same
     * audio set in the event.
     *
     *
     * When the current audio is different, we trigger another request for it. Otherwise
     * we resume the audioPlayer with the state kept in the app
     *
     * @param link The AudioLink string present in the pageEvent. Used as identification
     * of the audio
     *
     * @return A boolean value defining if the requested audio is a new one (`true` when
     * it's different and vice-versa)
     */
    private fun isNewAudio(link: String?): Boolean {
        // A null link counts as new unless the current track is also null.
        return audioPlayer.currentTrack != link
    }

    /**
     * Observes the time state of the audio being played and stops the web player
     * in the last second of the audio.
     */
    private fun observeTimeUpdateEvent() {
        // Collects in the process scope on the main thread. An error is logged and then ends the
        // collection, so later time updates are no longer observed.
        currentPositionJob =
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                audioPlayer.playerTimeStateFlow()
                    .catch { error -> Timber.e(error, "Error while observing the player time state") }
                    .collect { state: PlayerTimeState ->
                        if (isLastSecond(state)) {
                            // Fires on every time update that falls within the final second, not
                            // just once.
                            stopWebPlayer()
                        }
                    }
            }
    }

    internal fun isLastSecond(state: PlayerTimeState): Boolean {
        // Times are in milliseconds. With duration 60000 and currentTime 59200 the gap is 800, so
        // the result is true. A duration of 0 with currentTime 0 also counts as the last second.
        return state.duration - state.currentTime < 1000.0f
    }

    /**
     * Observes every time the player starts or stops playing audio content.
     */
    private fun observePlayPauseEvents() {
        // Mirrors the native play state into the page. Playing sends a play event with the current
        // track and with position and duration converted from milliseconds to seconds, so 90500 ms
        // becomes 90.5. Not playing sends the pause state through stopWebPlayer.
        isPlayingJob =
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                audioPlayer.isPlaying.collect { isPlaying ->
                    if (isPlaying) {
                        updateWebPlayer(
                            type = AUDIO_EVENT_PLAY,
                            url = audioPlayer.currentTrack ?: "",
                            paused = false,
                            currentTime = audioPlayer.playerTimeState().currentTime / 1000f,
                            duration = audioPlayer.playerTimeState().duration / 1000f,
                            playlist = audioPlayer.playlistManager.playlistState
                        )
                    } else {
                        stopWebPlayer()
                    }
                }
            }
    }

    /**
     * Observes every change of the player's playback speed.
     */
    private fun observePlaybackSpeed() {
        // Forwards every value of currentSpeed as a ratechange audioplayer event.
        playbackSpeedJob =
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Main) {
                audioPlayer.currentSpeed.collect { speed ->
                    sendAudioSpeedPlaybackJS(speed.toString())
                }
            }
    }

    internal fun stopWebPlayer() {
        // Sends the pause state with an empty url, together with the current position and duration
        // in seconds and the current playlist.
        updateWebPlayer(
            type = AUDIO_EVENT_PAUSE,
            url = "",
            paused = true,
            currentTime = audioPlayer.playerTimeState().currentTime / 1000f,
            duration = audioPlayer.playerTimeState().duration / 1000f,
            playlist = audioPlayer.playlistManager.playlistState
        )
    }

    /**
     * Unknown actions are ignored. Exceptions are logged here, inside handlePageEvent's own catch.
     */
    private fun handleAirshipEvent(event: PageEvent) {
        try {
            when (event.action) {
                AIRSHIP_EVENT_ADD_TAG -> addTag(event)
                AIRSHIP_EVENT_REMOVE_TAG -> removeTag(event)
                AIRSHIP_EVENT_FETCH_CHANNEL_INFO -> fetchChannelInfo()
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Error while processing airship webview events")
        }
    }

    private fun addTag(event: PageEvent) {
        val tag = event.tag
        // A tag is forwarded only when both its group and its name are non-empty; the push event
        // listener carries out the change.
        if (tag?.tagGroup?.isNotEmpty() == true && tag.tagName.isNotEmpty()) {
            PushViewModel.PushEventListener.dispatch.invoke(PushEvent.AddTag(tag.tagName, tag.tagGroup))
        }
    }

    private fun removeTag(event: PageEvent) {
        val tag = event.tag
        // Same guard as addTag, so an incomplete tag is never removed.
        if (tag?.tagGroup?.isNotEmpty() == true && tag.tagName.isNotEmpty()) {
            PushViewModel.PushEventListener.dispatch.invoke(PushEvent.RemoveTag(tag.tagName, tag.tagGroup))
        }
    }

    /**
     * Fetches the Airship tag groups and channel id and sends them, together with
     * the notification state, to the current WebView.
     */
    fun fetchChannelInfo() {
        // Runs off the main thread in its own scope. It reads the tag groups and the system
        // notification setting, then switches to Main to run the script, because
        // evaluateJavascript needs the UI thread. Nothing is sent when no channel id is available.
        CoroutineScope(Job()).launch(Dispatchers.Default) {
            val tags = airshipHelper.fetchGroupTags()
            val isPushNotificationsEnabled = NotificationManagerCompat.from(ZeitApplication.instance.applicationContext).areNotificationsEnabled()

            val channelId = UAirship.shared()?.channel?.id
            if (channelId != null) {
                val tagsObject = JSONObject()
                // Missing tags become an empty object. Each group maps to a JSON array of tag
                // names, so group news with tags a and b gives news: ["a", "b"].
                val tagMaps: Map<String, List<String>> = tags ?: mapOf()
                for (tagMap in tagMaps.entries) {
                    tagsObject.put(tagMap.key, JSONArray(tagMap.value))
                }
                withContext(Dispatchers.Main) {
                    // OptIn is sent as the quoted text "true" or "false". GeofenceTracking and
                    // InPause are fixed JSON false, and PlatformDeviceID is null.
                    currentWebView?.evaluateJavascript(
                        """
                            window.dispatchEvent(
                                new CustomEvent(
                                    "$AIRSHIP_EVENT_CHANNEL_INFO",
                                    {
                                        detail:
                                        {
                                            "attributes": {
                                                "app:PlatformDeviceID": null,
                                                "app:CustomDeviceID": "$channelId",
                                                "app:OptIn": "$isPushNotificationsEnabled",
                                                "app:GeofenceTracking": false,
                                                "app:InPause": false,
                                                "tagGroups": $tagsObject
                                            }
                                        }
                                    }
                                )
                           )
                        """.trimIndent()
                    ) {
                        Timber.d("Following bottom sheet sent the channelInfo")
                    }
                }
            }
        }
    }

    private fun showPlayErrorSnackbar() {
        // Shown through the home event listener with the audio snackbar type, a localized error
        // text and a warning icon.
        HomeEventListener.dispatch.invoke(
            HomeEvent.ShowSnackBar(
                SnackBarType.Audio,
                text = ZeitApplication.instance.getString(R.string.audio_player_play_error),
                drawable = R.drawable.ic_warning
            )
        )
    }

    /**
     * Event type and action strings shared with the page. They are compared case-sensitively by
     * when and ==, and the same text can serve several events: list is used by both bookmarks and
     * followings.
     */
    companion object {
        private const val WEB_INTERFACE_NAME = "appInterface"
        const val AIRSHIP_EVENT = "airship"
        const val AIRSHIP_EVENT_CHANNEL_INFO = "channelInfo"
        const val AIRSHIP_EVENT_ADD_TAG = "addTag"
        const val AIRSHIP_EVENT_REMOVE_TAG = "removeTag"
        const val AIRSHIP_EVENT_FETCH_CHANNEL_INFO = "getChannelInfo"

        const val PRESENT_IMAGE = "present-image"

        private const val USER_EVENT = "user"
        const val COLOR_SCHEME_EVENT = "colorscheme"
        const val AUTOMATIC_THEME_MODE = ""

        const val USER_EVENT_ACTION_LOGIN = "login"
        const val USER_EVENT_ACTION_UPDATE = "update"

        // Page events
        private const val READY_STATE_CHANGE = "readystatechange"

        // User interaction Happened on webView
        private const val PAGE_EVENT_USER_ACTION_COMPLETE = "useractioncomplete"

        // Audio Player Events
        private const val AUDIO_PLAYER_EVENT = "audioplayer"
        private const val AUDIO_EVENT_PAUSE = "pause"
        private const val AUDIO_EVENT_PLAY = "play"
        private const val AUDIO_EVENT_PLAY_NEXT = "playnext"
        private const val AUDIO_EVENT_LOAD_META_DATA = "loadedmetadata"
        private const val AUDIO_EVENT_SPEED_RATE_CHANGE = "ratechange"
        private const val AUDIO_EVENT_SEEKING = "seeking"

        // Bookmark Events
        private const val BOOKMARKS_EVENT = "bookmarks"
        const val BOOKMARK_LIST_EVENT = "list"
        const val BOOKMARK_ADD_EVENT = "add"
        const val BOOKMARK_REMOVE_EVENT = "remove"

        // Following Bottom Sheet Events
        private const val PODCAST_FOLLOWINGS_EVENT = "followings"
        private const val PODCAST_FOLLOWINGS_LIST_EVENT = "list"
        private const val PODCAST_FOLLOWINGS_UPDATE_EVENT = "update"
        private const val PODCAST_FOLLOWINGS_OPEN_EVENT = "open"
        private const val PODCAST_FOLLOWINGS_CLOSE_EVENT = "close"

        // Print
        const val PRINT_EVENT = "print"

        // AppBar
        const val TOGGLE_APPBAR_EVENT = "zonappbar"
        const val TOGGLE_APPBAR_EVENT_SHOW = "show"
        const val TOGGLE_APPBAR_EVENT_HIDE = "hide"
        private const val INFO_EVENT = "info"

        // Overscrolling prevention
        const val OVER_SCROLLING = "overscrolling"

        // display settings
        const val SET_DARK_MODE_SETTINGS = "set"

        // Playback Rate
        private const val PLAYBACK_RATE_EVENT = "playbackRate"
        const val GET = "get"

        // Zon Copy
        const val ZON_COPY = "zoncopy"
    }
}
