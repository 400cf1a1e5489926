package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets the items of a headed area's vertical list: the start and end paddings at the sides and
 * paddingBelow between items. With halfPadding the gap is split into half above and half below
 * each item, so the list's outer edges get half a gap too; otherwise only items before the last
 * get the full gap below them.
 */
class HeadedItemDecoration(
    private val paddingHorizontalStart: Int,
    private val paddingBelow: Int,
    private val paddingHorizontalEnd: Int,
    private val halfPadding: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.left = if (isRtl) paddingHorizontalEnd else paddingHorizontalStart
        outRect.right = if (isRtl) paddingHorizontalStart else paddingHorizontalEnd

        if (halfPadding) {
            outRect.top = paddingBelow / 2
            outRect.bottom = paddingBelow / 2
        } else {
            outRect.bottom = if (position == state.itemCount - 1) 0 else paddingBelow
        }
    }
}
