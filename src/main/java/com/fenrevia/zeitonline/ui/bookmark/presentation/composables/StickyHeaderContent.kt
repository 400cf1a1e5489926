/*
 * Draws the bookmark list's sticky header from the shared BookmarkState. When the flag is set, it
 * shows a horizontally scrollable row of category buttons, each labelled with its name and count
 * and marked active if it is the selected category. Clicks only go to onCategoryClick, and the
 * selection stored in state is not changed here. A 16 dp gradient strip is drawn below in every
 * case.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkCategory
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkState

// Sticky header of the bookmark list: optional category buttons followed by a drop shadow
internal class StickyHeaderContent(
    private val showCategoriesAsStickyHeader: Boolean,
    private val state: BookmarkState,
    private val categoriesDropShadowColor: Color,
    private val onCategoryClick: (BookmarkCategory) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // When the flag is false, only the gradient strip is drawn, so the header still takes 16
        // dp of height.
        if (showCategoriesAsStickyHeader) {
            // The scroll position comes from state.categoryScrollState, so it is kept in
            // BookmarkState rather than in this header.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(state.categoryScrollState)
                    .background(Color.background0),
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // With the 8 dp spacedBy gap added, each outer spacer leaves 16 dp before the
                // first button and after the last.
                Spacer(Modifier.width(8.dp))
                for (category in state.categories.value) {
                    // For example, displayName "Politik" with count 3 gives the label "Politik
                    // (3)".
                    val text = "${category.displayName} (${category.count})"
                    // Selection matches on name, not displayName, and if no category matches, no
                    // button is active.
                    val selected = (state.selectedCategoryName.value == category.name)
                    CategoryButton(
                        text = text,
                        isActive = selected,
                        onClick = { onCategoryClick(category) },
                    )
                }
                Spacer(Modifier.width(8.dp))
            }
        }

        // The gradient runs from the given color at the top to transparent at the bottom.
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            categoriesDropShadowColor,
                            Color.Transparent,
                        )
                    )
                )
        )
    }
}
