package com.fenrevia.zeitonline.shared.web

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * State of one web page screen (WebFragment, ArticleFragment). WebInterface writes what the page's
 * JavaScript reports, CustomWebViewClient writes the load state; the fragment observes both.
 */
@HiltViewModel
class WebViewModel @Inject constructor() : ViewModel() {

    sealed class WebViewEvent {
        /**
         * url is the loaded page from the client, or "" when the page reports its ready state.
         */
        data class SetContentLoaded(val url: String?) : WebViewEvent()

        /**
         * The id the page can be bookmarked under; null when it cannot be bookmarked.
         */
        data class SetBookmarkableId(val id: String?) : WebViewEvent()
        object ExecuteCachedJsOperations : WebViewEvent()
        object ShowSnackbarAdd : WebViewEvent()
        data class ShowSnackbarRemove(val uuid: String) : WebViewEvent()
    }

    val contentLoaded = MutableLiveData<String?>()
    val bookmarkableId = MutableLiveData<String?>()

    /**
     * Fires once the page has finished loading, so WebInterface answers the bookmark requests it
     * held back.
     */
    val executeCachedJsOperations = SingleLiveEvent<Unit>()

    /**
     * ShowSnackbarAdd or ShowSnackbarRemove, each delivered once.
     */
    val bookmarkSnackbar = SingleLiveEvent<WebViewEvent>()

    /**
     * The audio the page offers, from its "loadedmetadata" event.
     */
    val audio = MutableLiveData<AudioPlayerViewState>()
    val swipeRefreshEnabled = MutableLiveData(true)
    val headerVisible = MutableLiveData(true)

    /**
     * Null while the page shows no comments.
     */
    val commentCount = MutableLiveData<Int?>()
    val showFreebieButton = MutableLiveData(false)
    val loginStatusChange = MutableLiveData<Unit>()

    /**
     * False until the page has finished loading; WebInterface caches bookmark events until then.
     */
    var readyToHandleJs = false
        private set

    fun dispatch(event: WebViewEvent) {
        when (event) {
            is WebViewEvent.SetContentLoaded -> contentLoaded.update(event.url)
            is WebViewEvent.SetBookmarkableId -> bookmarkableId.update(event.id)
            WebViewEvent.ExecuteCachedJsOperations -> {
                readyToHandleJs = true
                executeCachedJsOperations.update(Unit)
            }
            WebViewEvent.ShowSnackbarAdd, is WebViewEvent.ShowSnackbarRemove -> bookmarkSnackbar.update(event)
        }
    }

    fun setAudio(audioViewState: AudioPlayerViewState) {
        audio.update(audioViewState)
    }

    fun enableSwipeRefreshScroll(enabled: Boolean) {
        swipeRefreshEnabled.update(enabled)
    }

    fun showHeader() {
        headerVisible.update(true)
    }

    fun hideHeader() {
        headerVisible.update(false)
    }

    fun updateComments(isVisible: Boolean, commentCount: Int = 0) {
        this.commentCount.update(if (isVisible) commentCount else null)
    }

    // Some callers run off the main thread (e.g. bookmark callbacks); their values are posted.
    private fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.value = value
        } else {
            postValue(value)
        }
    }
}
