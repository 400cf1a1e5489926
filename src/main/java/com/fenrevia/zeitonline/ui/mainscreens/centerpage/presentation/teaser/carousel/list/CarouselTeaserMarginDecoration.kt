/*
 * Sets horizontal offsets for carousel items. The first item gets the side-margin dimension on its
 * left and the given margin on its right. The last item gets that dimension on its right, and
 * every other item gets only the margin on its right.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R

class CarouselTeaserMarginDecoration(
    private val context: Context,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    private val paddingWithoutMargin by lazy {
        context.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // If there is only one item, position 0 matches first, so it gets the margin on its right
        // instead of the side padding.
        val childCount = state.itemCount

        if (itemPosition == 0) {
            outRect.left = paddingWithoutMargin
            outRect.right = margin
        } else if (itemPosition == childCount - 1) {
            outRect.left = 0
            outRect.right = paddingWithoutMargin
        } else {
            outRect.right = margin
        }
    }
}
