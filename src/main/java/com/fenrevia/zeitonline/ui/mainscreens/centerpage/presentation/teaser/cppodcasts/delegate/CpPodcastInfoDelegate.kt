/*
 * Renders the podcast info teaser, an area title with rows, into a RecyclerView item that hosts a
 * ComposeView. Selection, view type and holder creation follow the same path as the other podcast
 * delegates. The bind step routes each link the section reports to one of two global dispatchers.
 * Web links and any other text go to NavigationEventListener as external opens. Text containing
 * "@" goes to HomeEventListener as an e-mail event.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.CpPodcastInfoSection
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent

class CpPodcastInfoDelegate: TeaserAdapterDelegate {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: ComposeView = itemView.findViewById(R.id.content)
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState) = teaserViewState is TeaserViewState.CpPodcastInfoViewState

    /**
     * View type 29 keeps these holders apart from the author rows, which use 28 and the same
     * layout.
     */
    override fun getViewType() = 29

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cp_podcast_section_viewholder, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        if (holder is ViewHolder && teaserViewState is TeaserViewState.CpPodcastInfoViewState) {
            holder.content.setContent {
                // setContent replaces the whole composition on every bind, so a recycled holder
                // shows only the current teaser's title and rows.
                CpPodcastInfoSection(
                    areaTitle = teaserViewState.areaTitle,
                    rows = teaserViewState.rows,
                    onLinkClick = { url ->
                        // Web links open externally, bare addresses containing "@" start an e-mail
                        if (url.startsWith("http://", true) || url.startsWith("https://", true)) {
                            NavigationEventListener.dispatch(NavigationEvent.OpenLinkExternal(url))
                        } else if (url.contains("@")) {
                            // The text becomes a mailto URI, so "name@host" turns into
                            // "mailto:name@host". The four nulls fill SendEmail's remaining
                            // parameters.
                            HomeEventListener.dispatch(HomeEvent.SendEmail(Uri.parse("mailto:$url"), null, null, null, null))
                        } else {
                            // Any text with no http(s) scheme and no "@", such as a bare host
                            // name, is still handed to the external opener unchanged.
                            NavigationEventListener.dispatch(NavigationEvent.OpenLinkExternal(url))
                        }
                    }
                )
            }
        }
    }
}
