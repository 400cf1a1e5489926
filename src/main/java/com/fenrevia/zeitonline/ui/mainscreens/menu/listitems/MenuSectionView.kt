/*
 * Renders one MenuSection. It hides the title when it is blank. On every render it rebuilds the
 * entry rows into two column containers with bindMenuEntry. It wires the arrow to fold the items
 * container and turn the arrow.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenrevia.zeitonline.databinding.MenuSectionItemViewBinding
import com.fenrevia.zeitonline.databinding.MenuSectionViewBinding
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem

/**
 * A titled menu section: its entries fill two columns, the first half on the left, and the arrow
 * folds them away and back.
 */
class MenuSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = MenuSectionViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(section: MenuItem.MenuSection, menuType: String) {
        binding.menuSectionTitle.text = section.title
        binding.menuSectionTitle.visibility = if (section.title.isNullOrBlank()) View.GONE else View.VISIBLE

        // Cleared first, so rendering a section again does not add its entries twice.
        binding.menuColumnOne.removeAllViews()
        binding.menuColumnSecond.removeAllViews()
        // The left column gets the rounded-up half. For example, 5 entries give 3 on the left
        // (indices 0 to 2) and 2 on the right. One entry stays on the left only, and no entries
        // leave both columns empty.
        val firstColumnSize = (section.items.size + 1) / 2
        section.items.forEachIndexed { index, item ->
            val column = if (index < firstColumnSize) binding.menuColumnOne else binding.menuColumnSecond
            // Inflated against the column for its layout params but not attached, because addView
            // attaches it after binding.
            val itemBinding = MenuSectionItemViewBinding.inflate(LayoutInflater.from(context), column, false)
            bindMenuEntry(itemBinding, item, menuType)
            column.addView(itemBinding.root)
        }

        binding.menuExpandArrow.setOnClickListener {
            // The direction comes from the current visibility, so the first tap on a shown
            // container folds it. The arrow is at 180 degrees while folded and at 0 while open.
            // render does not reset this state.
            val expand = binding.menuItemsContainer.visibility != View.VISIBLE
            binding.menuItemsContainer.visibility = if (expand) View.VISIBLE else View.GONE
            binding.menuExpandArrow.rotation = if (expand) 0f else 180f
        }
    }
}
