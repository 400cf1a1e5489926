/*
 * Shows a removal snackbar, then tells the page the bookmark is gone.
 */
package com.fenrevia.zeitonline.shared.web

internal fun WebInterface.notifyBookmarkRemoved(uuid: String) {
    webViewModel?.dispatch(WebViewModel.WebViewEvent.ShowSnackbarRemove(uuid))
    sendJsBookmarkEvent("remove", uuid)
}
