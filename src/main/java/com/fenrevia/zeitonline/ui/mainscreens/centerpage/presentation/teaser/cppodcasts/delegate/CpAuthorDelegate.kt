/*
 * Renders podcast author teasers inside a RecyclerView. The adapter first asks handlesTeaserType
 * whether this delegate fits a teaser, then onCreateViewHolder inflates a layout that holds a
 * ComposeView. onBindViewHolder draws CpAuthorRow into that view and turns each link the row
 * reports into a stacked open-link navigation event.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.delegate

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
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables.CpAuthorRow

class CpAuthorDelegate: TeaserAdapterDelegate {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once per holder, so each bind only swaps the Compose content and
         * does not search the view tree again.
         */
        val content: ComposeView = itemView.findViewById(R.id.content)
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState) = teaserViewState is TeaserViewState.CpPodcastAuthorViewState

    /**
     * View type 28 tags the holders this delegate creates. It differs from the 29 used by
     * CpPodcastInfoDelegate, even though both inflate the same layout.
     */
    override fun getViewType() = 28

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cp_podcast_section_viewholder, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, teaserViewState: TeaserViewState, parent: String) {
        // Both type checks must pass. If either fails, setContent is never called, and the holder
        // keeps whatever it showed before.
        if (holder is ViewHolder && teaserViewState is TeaserViewState.CpPodcastAuthorViewState) {
            holder.content.setContent {
                CpAuthorRow(teaserViewState) {
                    // The link goes out through the global dispatcher, so the holder keeps no
                    // listener that would have to be cleared when it is recycled.
                    NavigationEventListener.dispatch(NavigationEvent.OpenLinkStacked(it))
                }
            }
        }
    }
}
