/*
 * Renders an audio list teaser block: an optional clickable title above a vertical RecyclerView of
 * audio items. render sets the list up lazily on first use, then updates the title and passes the
 * state to AudioListTeaserAdapter. Tablets get a two-column grid whose decoration insets each
 * column toward the gutter and paints a gray divider there; phones get one column without
 * decoration.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.AudioListViewBinding
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter.AudioListTeaserAdapter

class AudioListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: AudioListViewBinding = AudioListViewBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var audioListAdapter: AudioListTeaserAdapter

    fun render(audioListViewState: TeaserViewState.AudioListViewState) {
        // A null adapter marks a view not yet set up, so setup, and with it the item decoration,
        // happens only once even when a recycled view is rendered again; it also runs before
        // audioListAdapter, a lateinit, is first read.
        if (this.binding.audioListRecyclerView.adapter == null) {
            setupRecyclerView()
        }
        renderTitle(audioListViewState)
        audioListAdapter.updateTeaser(audioListViewState)
    }

    private fun setupRecyclerView() {
        audioListAdapter = AudioListTeaserAdapter()
        with(binding.audioListRecyclerView) {
            adapter = audioListAdapter
        }
        setLayout()
    }

    private fun setLayout() {
        val spanCount = if (context.isTablet()) 2 else 1
        val layoutManager = GridLayoutManager(context, spanCount).apply {
            orientation = RecyclerView.VERTICAL
            reverseLayout = false
        }
        binding.audioListRecyclerView.layoutManager = layoutManager
        if (spanCount > 1) {
            with(binding.audioListRecyclerView) {
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin)
                addItemDecoration(ColumnPaddingWithDividerItemDecoration(horizontalPadding, 1.dpToPx, Color.LTGRAY))
            }
        }
    }

    /**
     * A null title hides both the title and its chevron; a title without a link shows no chevron
     * and has its click listener cleared in setTitleClickListener.
     */
    private fun renderTitle(audioListViewState: TeaserViewState.AudioListViewState) {
        if (audioListViewState.title != null) {
            binding.audioListTitle.text = audioListViewState.title
            binding.audioListTitle.visibility = View.VISIBLE
            setTitleClickListener(audioListViewState)
        } else {
            binding.audioListTitle.visibility = View.GONE
            binding.audioListTitleChevron.visibility = View.GONE
        }
    }

    private fun setTitleClickListener(audioListViewState: TeaserViewState.AudioListViewState) {
        if (audioListViewState.link != null) {
            binding.audioListTitleChevron.visibility = View.VISIBLE
            binding.audioListTitle.setOnClickListener {
                // The listener captures this render's state; if the application has no link
                // handler the click does nothing.
                ZeitApplication.instance.linkHandler?.handleLink(audioListViewState.link, audioListViewState.title ?: "")
            }
        } else {
            binding.audioListTitleChevron.visibility = View.GONE
            // Clearing matters because views are rebound: without it a title that lost its link
            // would still open the previous one.
            binding.audioListTitle.setOnClickListener(null)
        }
    }

    /**
     * Spaces the two grid columns apart by sideMargin at the gutter and paints a dividerWidth-wide
     * bar of dividerColor between them; both callbacks return early unless the grid has exactly
     * two spans.
     */
    class ColumnPaddingWithDividerItemDecoration(
        private val sideMargin: Int,
        private val dividerWidth: Int,
        @ColorInt private val dividerColor: Int
    ) : RecyclerView.ItemDecoration() {

        private val paint = Paint().apply {
            color = dividerColor
            style = Paint.Style.FILL
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            if (layoutManager.spanCount != 2) return

            val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
            // Even adapter positions sit in the left column, so with sideMargin 16 position 4 gets
            // right inset 16 and position 5 left inset 16; this assumes every item occupies one
            // span.
            if (position % 2 == 0) {
                outRect.left = 0
                outRect.right = sideMargin
            } else {
                outRect.left = sideMargin
                outRect.right = 0
            }
        }

        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
            if (layoutManager.spanCount != 2) return

            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom

            // With fewer than two attached children there is no second column to measure from, so
            // no divider is drawn.
            val firstChild = parent.getChildAt(0) ?: return
            val secondChild = parent.getChildAt(1) ?: return

            // Midpoint of the gutter: with first right 500, second left 540 and zero margins,
            // separatorX is (500 + 540) / 2 = 520, and the bar spans 520 to 520 + dividerWidth
            // over the list's full padded height.
            val separatorX = (firstChild.right + (firstChild.layoutParams as RecyclerView.LayoutParams).rightMargin +
                    secondChild.left - (secondChild.layoutParams as RecyclerView.LayoutParams).leftMargin) / 2

            canvas.drawRect(separatorX.toFloat(), top.toFloat(), (separatorX + dividerWidth).toFloat(), bottom.toFloat(), paint)
        }
    }
}
