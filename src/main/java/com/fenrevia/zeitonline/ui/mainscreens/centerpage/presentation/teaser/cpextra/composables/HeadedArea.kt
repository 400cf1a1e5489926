/*
 * Draws a padded vertical section with a bold header row, an optional grey subheader, a gap, the
 * caller's column content and an optional footer row. The header row and the footer row both use a
 * ripple-free click that calls the matching callback when one is given. The arrow icon appears
 * only when that callback is non-null. Two private previews show a header with a subheader, and a
 * header with a footer.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ColumnScope

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55

/**
 * Callers put their body in content, which runs inside the Column. So Column-scoped modifiers such
 * as weight work in it.
 */
@Composable
fun HeadedArea(
    modifier: Modifier = Modifier,
    headerText: String,
    subHeaderText: String? = null,
    footerText: String? = null,
    topPadding: Dp = 32.dp,
    spacer: Dp = 30.dp,
    onHeaderClick: (() -> Unit)? = null,
    onFooterClick: (() -> Unit)? = null,
    content: @Composable (ColumnScope.() -> Unit) = { },
) {
    // The two padding calls stack. With the defaults the section gets 16dp on each side, 32dp on
    // top and nothing below.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The click modifier is attached even when onHeaderClick is null. In that case the safe
        // call makes a tap do nothing.
        Row (
            modifier = Modifier
                .noRippleClickable { onHeaderClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = headerText,
                style = TextStyles.gothicBold.copy(fontSize = 20.sp),
                color = Color.text100,
            )

            // The arrow shows only when a header callback exists, so a header with no handler has
            // no arrow.
            if (onHeaderClick != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 2.dp),
                    tint = Color.text100
                )
            }
        }



        // When subHeaderText is null the whole block is skipped, so neither the 4dp spacer nor the
        // text is emitted.
        subHeaderText?.run {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subHeaderText,
                color = Color.text55,
                style = TextStyles.gothicRegular.copy(
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            )
        }

        // This gap is always placed, even when content is empty. For example, the title-only
        // preview still gets 30dp of space below its header or subheader.
        Spacer(modifier = Modifier.height(spacer))
        content()
        // The 30dp gap above the footer is fixed and does not follow the spacer parameter. An
        // onFooterClick with no footerText has no effect because the row is never drawn.
        footerText?.run {
            Spacer(modifier = Modifier.height(30.dp))
            Row (
                modifier = Modifier
                    .noRippleClickable { onFooterClick?.invoke() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The footer keeps the base gothicBold size, while the header overrides it to
                // 20sp.
                Text(
                    text = footerText,
                    color = Color.text100,
                    style = TextStyles.gothicBold
                )

                // The footer arrow follows the same rule as the header: it is drawn only when
                // onFooterClick is non-null.
                if (onFooterClick != null) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 2.dp),
                        tint = Color.text100
                    )
                }
            }
        }
    }
}

/**
 * This preview passes neither callback, so the header is drawn without an arrow.
 */
@Preview(showBackground = true, widthDp = 800, heightDp = 240)
@Composable
private fun HeadedAreaTitleOnlyPreview() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.background0),
        contentAlignment = Alignment.TopStart) {
        HeadedArea(
            headerText = "Merkliste",
            subHeaderText = "Gemerkte Dinge",
            content = { }
        )
    }
}

/**
 * Here footerText is set without onFooterClick, so the footer row renders with no arrow and a tap
 * on it does nothing.
 */
@Preview(showBackground = true, widthDp = 800, heightDp = 240)
@Composable
private fun HeadedAreaTitleAndFooterOnlyPreview() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.background0),
        contentAlignment = Alignment.TopStart) {
        HeadedArea(
            headerText = "Merkliste",
            footerText = "zur Merkliste",
            content = { }
        )
    }
}
