package com.fenrevia.zeitonline.linkhandling

import android.net.Uri
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigLink
import com.fenrevia.zeitonline.util.AppLinkHandler

/**
 * Opens links from native views and web pages by the link rules of the config: app links go to the
 * [AppLinkHandler], other links open as the first matching rule says. Set on [ZeitApplication]
 * once the config is loaded.
 */
class LinkHandler(
    private val rules: List<ConfigLink>,
    private val appLinkHandler: AppLinkHandler
) {

    fun hasRules(): Boolean = rules.isNotEmpty()

    /**
     * Returns true when the link was opened; false when no rule matches, so a web view can load the
     * link itself.
     */
    fun handleLink(url: String?, text: String = "", pageData: TrackingModels.PageData? = null): Boolean {
        if (url.isNullOrBlank()) return false
        if (appLinkHandler.shouldHandle(url)) return appLinkHandler.handle(url)
        val rule = rules.firstOrNull { Regex(it.pattern).containsMatchIn(url) } ?: return false
        val event = when (rule.target) {
            TARGET_ARTICLE -> NavigationEvent.OpenArticle(url = url, title = text, parentPageData = pageData)
            // a center page is opened by its page id, the last segment of its path
            TARGET_CENTERPAGE -> NavigationEvent.OpenTeaserList(source = Uri.parse(url).lastPathSegment, url = url, title = text)
            TARGET_EXTERNAL -> NavigationEvent.OpenLinkExternal(url)
            // the episodes of a podcast, ".../podcast/<podcast uuid>/episodes"
            TARGET_PODCAST_EPISODES -> Uri.parse(url).let { uri ->
                NavigationEvent.OpenPodcastEpisodes(uri.pathSegments[uri.pathSegments.size - 2], uri.path.orEmpty())
            }
            else -> NavigationEvent.OpenWebsite(url = url, title = text, parentPageData = pageData)
        }
        NavigationEventListener.dispatch(event)
        return true
    }

    fun openAppNotificationSettings() {
        NavigationEventListener.dispatch(NavigationEvent.OpenNotificationSettings)
    }

    companion object {
        const val TARGET_ARTICLE = "article"
        const val TARGET_CENTERPAGE = "centerpage"
        const val TARGET_EXTERNAL = "external"
        const val TARGET_PODCAST_EPISODES = "podcast-episodes"
    }
}
