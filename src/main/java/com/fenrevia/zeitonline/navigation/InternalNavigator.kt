/*
 * Opens two fixed app sections by appending their path to the plain base URL and passing the
 * result to the application's link handler.
 */
package com.fenrevia.zeitonline.navigation

import android.net.Uri
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.linkhandling.LinkHandler
import com.fenrevia.zeitonline.util.Util

object InternalNavigator {
  fun openFollowedContents() {
    fire("gefolgte-inhalte/index")
  }

  fun openFollowingsDashboard() {
    fire("gefolgte-inhalte/verwalten")
  }

  private fun fire(path: String) {
    val uri =
        Uri.parse(Util.getPlainBaseUrl(ZeitApplication.instance)).buildUpon().appendEncodedPath(
            path).build()
    // When no link handler is set, the call does nothing.
    ZeitApplication.instance.linkHandler?.handleLink(uri.toString())
  }
}
