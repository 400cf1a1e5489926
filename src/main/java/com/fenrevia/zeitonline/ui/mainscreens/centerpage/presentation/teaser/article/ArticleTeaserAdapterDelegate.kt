/*
 * Binds article teasers in the center page list. It accepts only article view states, inflates the
 * article teaser layout, and passes each state with the parent string to the ArticleTeaserView
 * inside the holder.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate
import android.view.LayoutInflater

class ArticleTeaserAdapterDelegate : TeaserAdapterDelegate {
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.ArticleTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds item views to the list itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.article_teaser_viewholder, parent, false)
        return ArticleTeaserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        if (holder is ArticleTeaserViewHolder) {
            // This cast is unchecked, so a state not accepted by handlesTeaserType would throw
            // ClassCastException.
            val articleViewState: TeaserViewState.ArticleTeaserViewState = teaserViewState as TeaserViewState.ArticleTeaserViewState
            holder.articleTeaserView.render(articleViewState, parent)
        }
    }

    override fun getViewType(): Int {
        return 0
    }

    class ArticleTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The view is looked up once per holder; the layout must contain this id, or the non-null
         * property fails when the holder is constructed.
         */
        val articleTeaserView: ArticleTeaserView = itemView.findViewById(R.id.articleTeaserViewHolder)
    }
}
