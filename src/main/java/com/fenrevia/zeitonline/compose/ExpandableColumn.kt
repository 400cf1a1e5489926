/*
 * Renders a list as a column that first shows only a leading slice of the items, and after one tap
 * on a footer row animates in the rest. A single remembered flag drives the spacer rule for the
 * last leading item, the visibility of the block holding the rest, and whether the footer is
 * drawn. Nothing sets the flag back to false, so expansion is one-way while the composable stays
 * in the composition.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R

/**
 * Shows the first [maxItems] items and a "show all" footer that reveals the rest.
 */
@Composable
fun <T> ExpandableColumn(
    modifier: Modifier = Modifier,
    items: List<T>,
    maxItems: Int,
    itemContent: @Composable (T) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }

    // This split requires maxItems to be non-negative, because take and drop throw for negative
    // counts; with 5 items and maxItems 3, visible gets 3 items, hidden gets 2, and the footer
    // shows.
    val visible = items.take(maxItems)
    val hidden = items.drop(maxItems)
    val showFooter = !expanded && items.size > maxItems

    Column(modifier = modifier) {
        visible.forEachIndexed { index, item ->
            Column {
                itemContent(item)
                // The last visible item gets a spacer only once expanded, so its gap to the first
                // hidden item appears together with those items and no trailing gap sits above the
                // footer.
                if (index < visible.lastIndex || expanded) Spacer(Modifier.height(24.dp))
            }
        }
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        ) {
            Column {
                hidden.forEachIndexed { index, item ->
                    Column {
                        itemContent(item)
                        if (index < hidden.lastIndex) Spacer(Modifier.height(24.dp))
                    }
                }
            }
        }
        // The footer is not drawn once expanded, or when all items fit within maxItems, since
        // there is nothing left to reveal.
        if (showFooter) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .noRippleClickable { expanded = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.footer_show_all),
                    color = Color.text70,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp, lineHeight = 14.sp),
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    tint = Color.text70,
                )
            }
        }
    }
}
