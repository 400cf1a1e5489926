/*
 * Saves a web_teaser bookmark and, only when the repository reports success, shows a snackbar and
 * notifies the page on the main dispatcher.
 */
package com.fenrevia.zeitonline.shared.web

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebInterface.addBookmarkAndNotify(uuid: String) {
    val added = bookmarkRepository.addBookmark(uuid, "web_teaser")
    if (added) {
        withContext(Dispatchers.Main) {
            webViewModel?.dispatch(WebViewModel.WebViewEvent.ShowSnackbarAdd)
            sendJsBookmarkEvent("add", uuid)
        }
    }
}
