/*
 * Shows a fixed placeholder of six headline rows inflated from article_headline_skeleton. Each
 * holder's view starts startBreathingAnimation when it is created and is kept in teaserList.
 * Detaching the adapter from its RecyclerView clears each kept view's animation and empties the
 * list.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.startBreathingAnimation

import javax.inject.Inject

class HeadlineTeaserSkeletonAdapter @Inject constructor(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val teaserList: MutableList<RecyclerView.ViewHolder> = mutableListOf()

    /**
     * Hands out the same list that stopAnimations clears, so its contents depend on whether the
     * adapter is still attached.
     */
    fun getSkeletonTeaserList(): List<RecyclerView.ViewHolder> {
        return teaserList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_headline_skeleton, parent, false)
        view.startBreathingAnimation()
        return HeadlineSkeletonViewHolder(view).also {
            teaserList.add(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Animations are stopped before the superclass call, while the views are still reachable
        // through teaserList.
        stopAnimations()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun stopAnimations() {
        teaserList.forEach {
            it.itemView.clearAnimation()
        }
        teaserList.clear()
    }

    /**
     * The row count is constant, so the placeholder always shows six headlines whatever the real
     * content turns out to be.
     */
    override fun getItemCount() = 6

    /**
     * Nothing varies per position, so every row keeps the layout and animation set in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // empty on purpose. silence is gold!
    }

    private class HeadlineSkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
