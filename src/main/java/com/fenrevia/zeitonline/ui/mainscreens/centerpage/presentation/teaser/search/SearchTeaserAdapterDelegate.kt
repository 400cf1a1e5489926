/*
 * Adapter delegate that shows headline teasers as search results. It claims headline view states
 * and inflates the search teaser layout. It renders each state into the contained view and makes
 * the whole row open the article through a navigation event.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class SearchTeaserAdapterDelegate : TeaserAdapterDelegate {

    /**
     * Keeps the search teaser view found once when the holder is created, so binding skips
     * repeated lookups.
     */
    private class SearchTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val articleSearchTeaserView: SearchTeaserView = itemView.findViewById(R.id.articleSearchTeaserView)
    }

    override fun getViewType(): Int {
        return 7
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.HeadlineTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params are applied.
        val view = inflater.inflate(R.layout.search_teaser_view_holder, parent, false)
        return SearchTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // Other holder types are skipped. The cast below assumes the state passed
        // handlesTeaserType; any other state throws ClassCastException.
        if (holder !is SearchTeaserViewHolder) return

        (teaserViewState as TeaserViewState.HeadlineTeaserViewState).let { viewState ->
            holder.articleSearchTeaserView.render(viewState, parent)

            // The listener is set on every bind, replacing the one from the holder's previous item
            // so that a click opens the current article.
            holder.itemView.setOnClickListener {
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenArticle(
                        url = viewState.articleUrl,
                        id = viewState.id,
                        trackingData = viewState.trackingData
                    )
                )
            }

        }
    }
}
