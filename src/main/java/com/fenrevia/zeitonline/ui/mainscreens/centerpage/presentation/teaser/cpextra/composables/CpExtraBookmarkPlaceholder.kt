/*
 * Renders a placeholder card with a small supertitle, a bold title, an explanatory paragraph and
 * two sample rows, each a text with a trailing icon, split by a divider. Two public wrappers read
 * five strings from Android string resources, one set for bookmarks and one for audio bookmarks,
 * and pass them into the shared layout, so the two cards differ only in text. All colours and type
 * styles come from the app's own Color extensions and TextStyles, not from the Material theme. Two
 * preview functions show each variant inside a MaterialTheme.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.compose.text100

/**
 * Fills the shared placeholder with the bookmark strings and forwards the caller's modifier
 * unchanged; stringResource resolves during composition, so the text follows the current locale.
 */
@Composable
fun CpExtraBookmarkPlaceholder(
    modifier: Modifier = Modifier
) {
    CpExtraPlaceholder(
        modifier = modifier,
        superTitle = stringResource(R.string.cpextra_bookmarks_placeholder_supertitle),
        title = stringResource(R.string.cpextra_bookmarks_placeholder_title),
        text = stringResource(R.string.cpextra_bookmarks_placeholder_text),
        item1Text = stringResource(R.string.cpextra_bookmarks_placeholder_item1_text),
        item2Text = stringResource(R.string.cpextra_bookmarks_placeholder_item2_text),
    )

}

/**
 * Same layout as the bookmark variant, only with the audio bookmark strings; the icons stay the
 * same because they are fixed inside CpExtraPlaceholder.
 */
@Composable
fun CpExtraAudioBookmarkPlaceholder(
    modifier: Modifier = Modifier
) {
    CpExtraPlaceholder(
        modifier = modifier,
        superTitle = stringResource(R.string.cpextra_audio_bookmarks_placeholder_supertitle),
        title = stringResource(R.string.cpextra_audio_bookmarks_placeholder_title),
        text = stringResource(R.string.cpextra_audio_bookmarks_placeholder_text),
        item1Text = stringResource(R.string.cpextra_audio_bookmarks_placeholder_item1_text),
        item2Text = stringResource(R.string.cpextra_audio_bookmarks_placeholder_item2_text),
    )

}

/**
 * Takes plain strings only, so the layout, spacing and both icons are identical for every caller;
 * only the five texts can vary.
 */
@Composable
fun CpExtraPlaceholder(
    modifier: Modifier = Modifier,
    superTitle: String,
    title: String,
    text: String,
    item1Text: String,
    item2Text: String,
) {
    // The caller's modifier comes first, so outer sizing and padding wrap the whole card.
    // Background is applied before padding, so the 16dp inset lies inside the rounded coloured
    // area; swapping them would shrink the coloured box and leave the text on the parent
    // background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.background10,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Supertitle
        Text(
            text = superTitle,
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp,
            ),
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Title
        Text(
            text = title,
            color = Color.text100,
            style = TextStyles.gothicBold.copy(
                fontSize = 20.sp,
            ),
        )

        // The 16dp gaps around the paragraph are larger than the 4dp gap between supertitle and
        // title, which keeps those two headings visually grouped.
        Spacer(modifier = Modifier.height(16.dp))

        // Text
        Text(
            text = text,
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp,
            ),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Item 1
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the text all width left after the fixed 12dp spacer and the
                // icon; in a 328dp row the text gets 328 − 12 − 26 = 290dp, and long text wraps
                // instead of pushing the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item1Text,
                    color = Color.text100,
                    style = TextStyles.gothicRegular
                )

                Spacer(modifier = Modifier.width(12.dp))
                // Padding before size makes the icon take 26dp in total, an 18dp glyph with 4dp
                // around it; a null contentDescription marks it as decorative, so screen readers
                // skip it.
                Icon(
                    painter = painterResource(R.drawable.zon_bookmark),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(18.dp),
                    tint = Color.text70
                )
            }

            // Vertical padding puts 16dp above and below the line, so the gap between the two rows
            // comes from the divider, not from spacers.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = Color.border100
            )

            // Item 2
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = item2Text,
                    color = Color.text100,
                    style = TextStyles.gothicRegular
                )

                Spacer(modifier = Modifier.width(12.dp))
                // Mirrors the first row with a different drawable; nothing shares sizes between
                // the rows, so changes to spacing or icon size must be made in both.
                Icon(
                    painter = painterResource(R.drawable.zon_merkliste),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(18.dp),
                    tint = Color.text70
                )
            }

    }

}

/**
 * Shows the bookmark variant in the IDE preview on a plain background; the card's colours are set
 * explicitly, so the theme wrapper does not change them.
 */
@Preview(showBackground = true)
@Composable
private fun CpExtraBookmarkPlaceholderPreview() {
    MaterialTheme {
        CpExtraBookmarkPlaceholder()
    }
}

/**
 * Same preview for the audio bookmark strings.
 */
@Preview(showBackground = true)
@Composable
private fun CpExtraAudioBookmarkPlaceholderPreview() {
    MaterialTheme {
        CpExtraAudioBookmarkPlaceholder()
    }
}
