/*
 * Shows a pair of square teasers as one RecyclerView row. It claims only DuoTeaserViewState items
 * and inflates duo_section_viewholder into a holder that keeps the DuoTeaserView. On bind it
 * passes the state's teaser list and the parent string to that view's render.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class DuoTeaserAdapterDelegate : TeaserAdapterDelegate {
    override fun getViewType(): Int {
        return 15
    }

    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.DuoTeaserViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DuoTeaserViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.duo_section_viewholder, parent, false)
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String
    ) {
        // Holders of any other type are skipped quietly.
        if (holder !is DuoTeaserViewHolder) return
        // Unchecked cast: it relies on handlesTeaserType having routed only duo states here, and
        // any other state would throw.
        val duoTeaserViewState = teaserViewState as TeaserViewState.DuoTeaserViewState
        holder.duoTeaserView.render(duoTeaserViewState.teaserList, parent)
    }

    private class DuoTeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once when the holder is created, so a rebind does not search the view tree again.
         */
        val duoTeaserView: DuoTeaserView = itemView.findViewById(R.id.duoTeaserView)
    }
}
