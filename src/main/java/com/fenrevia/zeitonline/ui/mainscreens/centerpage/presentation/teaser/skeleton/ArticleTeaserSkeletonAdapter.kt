/*
 * Shows a fixed loading placeholder of three article teaser rows in a RecyclerView. Each holder is
 * inflated from article_teaser_skeleton, has startBreathingAnimation called on its view and is
 * remembered in teaserList. Binding only toggles the image container, so the first row looks
 * different from the others. When the adapter is detached from its RecyclerView, every remembered
 * view has its animation cleared and the list is emptied.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.startBreathingAnimation

import javax.inject.Inject

class ArticleTeaserSkeletonAdapter @Inject constructor() :
    RecyclerView.Adapter<ArticleTeaserSkeletonAdapter.ArticleTeaserSkeletonViewHolder>() {

    /**
     * Grows by one entry per created holder, so that detach can reach every view whose animation
     * was started.
     */
    private val teaserList: MutableList<RecyclerView.ViewHolder> = mutableListOf()

    /**
     * Returns the live list rather than a snapshot, so a caller sees it emptied once the adapter
     * is detached.
     */
    fun getSkeletonTeaserList(): List<RecyclerView.ViewHolder> {
        return teaserList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleTeaserSkeletonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_teaser_skeleton, parent, false)
        view.startBreathingAnimation()
        return ArticleTeaserSkeletonViewHolder(view).also {
            teaserList.add(it)
        }
    }

    override fun onBindViewHolder(holder: ArticleTeaserSkeletonViewHolder, position: Int) {
        // Only position 0 shows the image. Both branches set visibility because a recycled holder
        // keeps its last state: one bound at 0 and reused at 2 must hide the image again.
        if (position != 0) {
            holder.imageContainer.isVisible = false
        } else {
            holder.imageContainer.isVisible = true
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        stopAnimations()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun stopAnimations() {
        teaserList.forEach {
            it.itemView.clearAnimation()
        }
        teaserList.clear()
    }

    override fun getItemCount() = 3

    class ArticleTeaserSkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageContainer: View = itemView.findViewById(R.id.imageContainer)
    }
}
