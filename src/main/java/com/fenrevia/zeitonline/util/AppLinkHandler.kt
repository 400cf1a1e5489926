package com.fenrevia.zeitonline.util

import android.net.Uri
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.Parent
import javax.inject.Inject

/**
 * The web has the option to trigger an action in the app by providing a special "link".
 *
 * For example the following link will open the bookmark list:
 * [AppLinkHandler.DEEPLINK_BOOKMARKS]
 */
class AppLinkHandler @Inject constructor() {

    companion object {
        /**
         * Scheme prefix shared by every deep-link constant below; shouldHandle accepts it anywhere
         * in the URL, while handle only matches it at the start.
         */
        const val ZEIT_APP_INTENT_SCHEMA = "zeitapp://"

        const val DEEPLINK_WIDGET_SETTINGS = "${ZEIT_APP_INTENT_SCHEMA}widget-settings"
        const val DEEPLINK_PUSH_SETTINGS = "${ZEIT_APP_INTENT_SCHEMA}native-push-settings"
        const val DEEPLINK_BOOKMARKS = "${ZEIT_APP_INTENT_SCHEMA}merkliste"
        const val DEEPLINK_TAB = "${ZEIT_APP_INTENT_SCHEMA}tab/"
        const val DEEPLINK_CP = "${ZEIT_APP_INTENT_SCHEMA}cp/"
        /**
         * This prefix begins with DEEPLINK_TAB, so in handle such links are taken by the tab
         * branch, which passes the whole URL on in NavigateDeepLinkTab.
         */
        const val DEEPLINK_TAB_AUDIO = "${ZEIT_APP_INTENT_SCHEMA}tab/audio/"
    }

    fun shouldHandle(url: String?): Boolean {
        // Uses contains rather than startsWith, so the scheme may appear anywhere in the string; a
        // null url gives false.
        return url?.contains(ZEIT_APP_INTENT_SCHEMA) == true
    }

    fun handle(url: String): Boolean {
        // Branches are tested top to bottom with startsWith, so order decides the match when one
        // prefix begins another; a zeitapp link matching no prefix returns false.
        return when {
            // open native widgets settings screen
            url.startsWith(DEEPLINK_WIDGET_SETTINGS) -> {
                NavigationEventListener.dispatch(NavigationEvent.ShowWidgetsOverview)
                true
            }

            // open the specified tab in the bottom navigation
            // zeitapp://tab/audio/...
            url.startsWith(DEEPLINK_TAB) -> {
                NavigationEventListener.dispatch(NavigationEvent.NavigateDeepLinkTab(url))
                true
            }

            // open the apps notification settings screen
            url.startsWith(DEEPLINK_PUSH_SETTINGS) -> {
                // When linkHandler is null nothing opens, but the branch still reports the link as
                // handled.
                ZeitApplication.instance.linkHandler?.openAppNotificationSettings()
                true
            }

            // open the bookmark list
            url.startsWith(DEEPLINK_BOOKMARKS) -> {
                NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                true
            }

            url.startsWith(DEEPLINK_CP) -> {
                val parsedUri = Uri.parse(url)
                val teaserContentId = parsedUri.pathSegments.getOrNull(0)

                val isAudio = parsedUri.getQueryParameter("view") == "audio"

                if (teaserContentId != null) {
                    NavigationEventListener.dispatch(
                        NavigationEvent.OpenTeaserList(
                            source = teaserContentId,
                            parent = Parent.DEEPLINK,
                            useAudioViewParam = isAudio
                        )
                    )

                    true
                } else {
                    false
                }
            }

            else -> false
        }
    }
}
