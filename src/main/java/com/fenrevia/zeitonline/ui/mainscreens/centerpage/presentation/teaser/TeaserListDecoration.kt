/*
 * Item decoration for the teaser RecyclerView that adds spacing around rows and draws a divider
 * line above and below some of them. getItemOffsets gives each row a bottom gap, then a top gap
 * for the first row and a larger bottom gap for the last, then overrides based on the view types
 * of the row and its neighbours. onDraw loads the divider drawable on each pass, visits the
 * laid-out children whose view type is in the drawn set, and leaves out the top or bottom line
 * wherever the neighbouring types call for it. Both passes read view types from the attached
 * adapter, including TeaserAdapter.CP_EXTRA_VIEW_TYPES, and share one Rect buffer for decorated
 * bounds.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.dpToPx

class TeaserListDecoration : RecyclerView.ItemDecoration() {

    /**
     * Reused buffer that getDecoratedBoundsWithMargins fills in both calculate methods; each
     * caller reads it at once, before the next call overwrites it.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The drawable is fetched on every draw pass; if it is missing, or there is no layout
        // manager, nothing is drawn.
        val divider = ContextCompat.getDrawable(parent.context, R.drawable.list_divider)
        if (parent.layoutManager == null || divider == null) {
            return
        }
        drawVerticalDividers(canvas, parent, divider)
    }

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView, divider: Drawable) {
        // restoreToCount in the finally block returns the canvas to this saved state even if
        // drawing a child throws.
        val count = canvas.save()
        try {

            parent.children.forEach { child ->
                if (shouldDrawDividers(parent, child)) {
                    drawTopDivider(parent, child, divider, canvas)
                    drawBottomDivider(parent, child, divider, canvas)
                }
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    private fun drawBottomDivider(
        parent: RecyclerView,
        child: View,
        divider: Drawable,
        canvas: Canvas
    ) {

        if (noBottomDivider(parent, child)) return

        // The pair is (decorated bottom, bottom minus divider height), so here top holds the lower
        // edge and bottom the upper one; for example, bounds.bottom 500 and height 2 give top 500
        // and bottom 498.
        val boundaries = calculateBottomDivider(parent, child, divider)
        val top = boundaries.first
        val bottom = boundaries.second
        val dividerBottom = parent.height - parent.paddingBottom
        // For example, a parent height of 1920 with paddingBottom 40 gives 1880, so a row whose
        // lower edge is at 1900 gets no bottom divider.
        if (top > dividerBottom) {
            return
        }

        // Inset by teaser_main_side_margin on both sides and covering the last intrinsicHeight
        // pixels of the row, which is 498 to 500 in the example above.
        divider.setBounds(
            parent.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin),
            bottom,
            parent.width - parent.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin),
            top
        )
        divider.draw(canvas)
    }

    private fun noBottomDivider(parent: RecyclerView, child: View): Boolean {
        val adapter = parent.adapter ?: return false

        // The last adapter item never gets a bottom divider.
        if (parent.getChildAdapterPosition(child) == (adapter.itemCount - 1)) {
            return true
        }
        val currentViewType = currentViewType(parent, parent.getChildAdapterPosition(child))
        val nextViewType = nextViewType(parent, parent.getChildAdapterPosition(child))

        // The line is dropped only when both this row and the next are in these sets. For example,
        // between two type-16 rows the upper one skips its bottom line but the lower one still
        // draws its top line, so a single line appears between them.
        return (
                currentViewType == 16
                        || currentViewType == 2
                        || currentViewType == 12
                        || currentViewType == 18
                        || currentViewType == 999
                        || currentViewType == 19
                        || currentViewType == 29
                        || currentViewType == 30
                        || TeaserAdapter.CP_EXTRA_VIEW_TYPES.contains(currentViewType)
                ) &&
                (
                        nextViewType == 16
                                || nextViewType == 2
                                || nextViewType == 17
                                || nextViewType == 12
                                || nextViewType == 27
                                || nextViewType == 19
                                || nextViewType == 29
                                || nextViewType == 30
                                || TeaserAdapter.CP_EXTRA_VIEW_TYPES.contains(nextViewType)
                        )
    }

    private fun drawTopDivider(parent: RecyclerView, child: View, divider: Drawable, canvas: Canvas) {

        if (noTopDivider(parent, child)) return

        // calculateTopDivider returns (decorated top, top plus divider height), so here the names
        // match the edges.
        val boundaries = calculateTopDivider(parent, child, divider)
        val top = boundaries.first
        val bottom = boundaries.second
        val dividerBottom = parent.height - parent.paddingBottom
        // The same visibility cut as the bottom divider, this time comparing the upper edge with
        // the padded parent bottom.
        if (top > dividerBottom) {
            return
        }

        divider.setBounds(
            parent.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin),
            top,
            parent.width - parent.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin),
            bottom
        )

        divider.draw(canvas)
    }

    private fun noTopDivider(parent: RecyclerView, child: View): Boolean {
        val adapterPosition = parent.getChildAdapterPosition(child)
        // The first item never gets a top divider.
        if (adapterPosition == 0) {
            return true
        }
        val currentViewType = currentViewType(parent, adapterPosition)
        val previousViewType = previousViewType(parent, adapterPosition)

        // The top divider is skipped after a 17, 18, 999 or 22 row, and always for a 27 row.
        return (
                previousViewType == 17
                        || previousViewType == 18
                        || previousViewType == 999
                        || currentViewType == 27
                        || previousViewType == 22
                )
    }

    private fun shouldDrawDividers(parent: RecyclerView, view: View): Boolean {
        val adapter = parent.adapter ?: return false
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Children at NO_POSITION, such as ones being removed, get no dividers.
        if (adapterPosition < 0) return false
        val viewType = adapter.getItemViewType(adapterPosition)
        // This is the same set as the current-row set in noBottomDivider, except that 17 takes the
        // place of 18; a drawn row may still skip either of its edges.
        return (
                viewType == 16
                        || viewType == 2
                        || viewType == 12
                        || viewType == 17
                        || viewType == 999
                        || viewType == 19
                        || viewType == 29
                        || viewType == 30
                        || TeaserAdapter.CP_EXTRA_VIEW_TYPES.contains(viewType)
                )
    }

    private fun calculateBottomDivider(
        parent: RecyclerView,
        child: View,
        divider: Drawable
    ): Pair<Int, Int> {
        parent.getDecoratedBoundsWithMargins(child, bounds)
        val bottom = bounds.bottom
        val top = bottom - divider.intrinsicHeight
        return Pair(bottom, top)
    }

    private fun calculateTopDivider(
        parent: RecyclerView,
        child: View,
        divider: Drawable
    ): Pair<Int, Int> {
        parent.getDecoratedBoundsWithMargins(child, bounds)
        val top = bounds.top
        val bottom = top + divider.intrinsicHeight
        return Pair(top, bottom)
    }

    private fun nextViewType(parent: RecyclerView, adapterPosition: Int): Int {
        // Returns -1 when there is no adapter or at the last position; otherwise it returns the
        // type of the following item.
        val adapter = parent.adapter ?: return -1

        if (adapter.itemCount - 1 == adapterPosition) {
            return -1
        }

        return adapter.getItemViewType(adapterPosition + 1)
    }

    /**
     * -1 without an adapter and for out-of-range positions.
     */
    private fun currentViewType(parent: RecyclerView, adapterPosition: Int): Int {
        val adapter = parent.adapter ?: return -1

        if (adapterPosition < 0 || adapterPosition >= adapter.itemCount) {
            return -1
        }

        return adapter.getItemViewType(adapterPosition)
    }

    private fun previousViewType(parent: RecyclerView, adapterPosition: Int): Int {
        val adapter = parent.adapter ?: return -1

        // Position 0 has no predecessor, so it gives -1, as out-of-range positions do.
        if (adapterPosition < 1 || adapterPosition >= adapter.itemCount) {
            return -1
        }
        return adapter.getItemViewType(adapterPosition - 1)
    }

    private fun checkSpecialCases(parent: RecyclerView, outRect: Rect, adapterPosition: Int) {
        // The try covers the adapter's getItemViewType calls made through the helper lookups.
        try {
            val currentViewType = currentViewType(parent, adapterPosition)
            val previousViewType = previousViewType(parent, adapterPosition)

            // The lookups above already return -1 for NO_POSITION; this check stops the overrides
            // from being applied.
            if (adapterPosition == -1) {
                return
            }

            // Type 3 or 12 after a 16 or 2 gets a 24 dp top gap; the next check gives every
            // type-12 row that gap anyway, so this one only adds cases for type 3.
            if ((currentViewType == 3
                        || currentViewType == 12)
                && (previousViewType == 16
                        || previousViewType == 2
                )
            ) {
                outRect.top = SPACING_24.dpToPx
            }

            if (currentViewType == 12) {
                outRect.top = SPACING_24.dpToPx
            }

            // A 27 right after a 999 sits flush, and elementSpacing also gives the 999 a zero
            // bottom gap when a 27 follows it.
            if (currentViewType == 27
                && previousViewType == 999
            ) {
                outRect.top = 0
            }
        } catch (exception: Exception) {
            // Offsets stay as already set
        }
    }

    private fun lastElementBottomSpacing(outRect: Rect) {
        // Overwrites whatever bottom gap elementSpacing set.
        outRect.bottom = SPACING_50.dpToPx
    }

    private fun firstElementTopSpacing(
        parent: RecyclerView,
        adapterPosition: Int,
        outRect: Rect
    ) {
        outRect.top = resolveFirstElementTopSpacing(parent, adapterPosition)
    }

    private fun resolveFirstElementTopSpacing(
        parent: RecyclerView,
        adapterPosition: Int
    ): Int {
        // Types 2, 4, 9, 16, 17 and 18 start flush, 8 gets 24 dp, and all others 12 dp.
        when (currentViewType(parent, adapterPosition)) {
            2 -> return 0
            4 -> return 0
            9 -> return 0
            16 -> return 0
            17 -> return 0
            18 -> return 0
            8 -> return SPACING_24.dpToPx
        }

        // This is also the result for -1, when there is no adapter or the position is out of
        // range.
        return SPACING_12.dpToPx
    }

    private fun elementSpacing(
        parent: RecyclerView,
        adapterPosition: Int,
        outRect: Rect
    ) {
        // For NO_POSITION, outRect.bottom is left as it was.
        if (adapterPosition != -1) {
            // Because && binds tighter than ||, a zero bottom gap applies to a 999 followed by 12
            // or 27, or to a first item of type 19 followed by another 19; every other positioned
            // item gets 24.
            if (currentViewType(parent, adapterPosition) == 999 &&
                nextViewType(parent, adapterPosition) == 12 ||
                currentViewType(parent, adapterPosition) == 999 &&
                nextViewType(parent, adapterPosition) == 27
                || adapterPosition == 0 && currentViewType(
                    parent,
                    adapterPosition
                ) == 19 &&
                nextViewType(parent, adapterPosition) == 19
            ) {
                outRect.bottom = 0
            } else {
                outRect.bottom = SPACING_24.dpToPx
            }
        }
        // This runs after the branch above, so a first item of type 18 ends with a 5 dp bottom gap
        // instead of 24.
        if (adapterPosition == 0 && currentViewType(
                parent,
                adapterPosition
            ) == 18
        ) {
            outRect.bottom = 5.dpToPx
        }
    }

    /**
     * Order matters: the base bottom gap comes first, then the first-item top, then the last-item
     * bottom, then the special-case tops, and each later step overwrites the same side. For
     * example, a single type-8 item gets a 24 dp top, and its bottom becomes SPACING_50 in place
     * of 24.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)

        elementSpacing(parent, adapterPosition, outRect)

        if (adapterPosition == 0) {
            firstElementTopSpacing(parent, adapterPosition, outRect)
        }

        // Without an adapter, the last-item and special-case steps are skipped.
        val adapter = parent.adapter ?: return
        // In a one-item list, position 0 is both first and last, so it receives both adjustments.
        if ((adapterPosition + 1) == adapter.itemCount) {
            lastElementBottomSpacing(outRect)
        }

        checkSpecialCases(parent, outRect, adapterPosition)
    }

    private companion object {
        const val SPACING_12 = 12
        const val SPACING_20 = 20
        const val SPACING_24 = 24
        const val SPACING_50 = 50
    }
}
