/*
 * Shows a fixed placeholder of three square teasers inflated from square_teaser_skeleton. Each
 * created holder starts startBreathingAnimation on its view and is recorded in teaserList. On
 * detach from the RecyclerView, all recorded views have their animations cleared and the list is
 * reset, so a later attach starts collecting from empty.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.startBreathingAnimation

import javax.inject.Inject

class SquareTeaserSkeletonAdapter @Inject constructor(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val teaserList: MutableList<RecyclerView.ViewHolder> = mutableListOf()

    fun getSkeletonTeaserList(): List<RecyclerView.ViewHolder> {
        return teaserList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.square_teaser_skeleton, parent, false)
        view.startBreathingAnimation()
        return SquareTeaserSkeletonViewHolder(view).also {
            teaserList.add(it)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Clearing first means no view keeps animating after this adapter leaves its RecyclerView.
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
     * Three identical squares, with no per-position variation such as the article skeleton's image
     * toggle.
     */
    override fun getItemCount() = 3

    /**
     * Rows are identical, so binding has nothing to set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // empty on purpose. silence is gold!
    }

    private class SquareTeaserSkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
