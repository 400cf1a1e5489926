/*
 * Builds a static explainer card as one vertical column: a grey supertitle, a bold title and a
 * subtitle, then three rows that each pair a text with a tinted icon, split by thin dividers, and
 * finally an underlined clickable text. All text comes from string resources and all colours from
 * shared Color extensions. Apart from the modifier, the click callback is the only input, and the
 * card passes it to that last text. The preview renders the card inside MaterialTheme with an
 * empty callback.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.compose.TextStyles

/**
 * Placeholder explaining the followed series, with three explainer items and an
 * underlined link that invokes [onLinkClick].
 */
@Composable
fun CpExtraFollowedSeriesPlaceholder(
    modifier: Modifier = Modifier,
    onLinkClick: () -> Unit,
) {
    // The caller's modifier is applied first, so its size and position rules act on the outside of
    // the card. The background is set before the padding, so the 4dp rounded fill covers the 16dp
    // padding area too.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(Color.background10, RoundedCornerShape(4.dp))
        .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.cpextra_followed_series_explainer_supertitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
        )

        // The small 4dp gap keeps the supertitle close to the title, while the 16dp gaps below set
        // the header apart from the subtitle and the rows.
        Spacer(Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.cpextra_followed_series_explainer_title),
            color = Color.text100,
            style = TextStyles.gothicBold.copy(fontSize = 20.sp)
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.cpextra_followed_series_explainer_subtitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
        )

        Spacer(Modifier.height(16.dp))

        // weight(1f) gives the text all the width left after the 12dp spacer and the icon, which
        // takes 26dp (18dp plus 4dp padding on each side), so the text gets the full width minus
        // 38dp. Top alignment keeps the icon level with the first line when the text wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.cpextra_followed_series_explainer_item1_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )

            Spacer(Modifier.width(12.dp))

            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and the text beside it carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_plus_smaller_padding),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                tint = Color.text70
            )
        }

        // The 16dp vertical padding places a gap above and below the line, so each divider also
        // acts as the spacing between rows.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp
                ),
            color = Color.border100
        )

        // This row has the same layout as the first, with only the text and icon changed, so a
        // layout change should be made in all three rows.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.cpextra_followed_series_explainer_item2_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )

            Spacer(Modifier.width(12.dp))

            Icon(
                painter = painterResource(R.drawable.ic_bell),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                tint = Color.text70
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp
                ),
            color = Color.border100
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.cpextra_followed_series_explainer_item3_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )

            Spacer(Modifier.width(12.dp))

            Icon(
                painter = painterResource(R.drawable.zds_followed_content),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                tint = Color.text70
            )
        }

        // This gap is only 8dp, which keeps the link visually tied to the third item.
        Spacer(Modifier.height(8.dp))

        // remember, keyed on onLinkClick, keeps the same wrapper lambda across recompositions and
        // builds a new one only when a different callback is passed in.
        Text(
            text = stringResource(R.string.cpextra_followed_series_explainer_item3_link_text),
            modifier = Modifier.noRippleClickable(remember(onLinkClick) { { onLinkClick() } }),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
            textDecoration = TextDecoration.Underline
        )
    }
}

@Preview
@Composable
private fun CpExtraFollowedSeriesPlaceholderPreview() {
    MaterialTheme {
        // The trailing lambda fills onLinkClick because it is the last parameter, and the modifier
        // keeps its default.
        CpExtraFollowedSeriesPlaceholder {

        }
    }
}
