package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets gaps between grid cells, with no gap on the outer edges.
 */
class DuoTeaserSpacingDecoration(private val gapPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return

        // With any layout manager other than GridLayoutManager, no spacing is applied.
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val totalItems = state.itemCount

        if (spanCount > 1) {
            // Assumes every item takes one span. With spanCount 2 and gapPx 16, column 0 gets left
            // 0 and right 8, and column 1 gets left 8 and right 0.
            val column = position % spanCount
            // Integer division drops odd remainders: gapPx 15 gives 7 + 7, so the gap is 14
            // pixels.
            val halfGap = gapPx / 2

            // Use horizontal spacing
            outRect.left = if (column == 0) 0 else halfGap
            outRect.right = if (column == spanCount - 1) 0 else halfGap

            // Bottom spacing: apply only if not last row
            val row = position / spanCount
            // With 5 items and 2 spans, lastRow is 4 / 2 = 2, so position 4 gets no bottom gap
            // while positions 0–3 get gapPx.
            val lastRow = (totalItems - 1) / spanCount
            outRect.bottom = if (row != lastRow) gapPx else 0
        } else {
            // Only vertical spacing for single-column
            outRect.bottom = if (position != totalItems - 1) gapPx else 0
        }
    }
}
