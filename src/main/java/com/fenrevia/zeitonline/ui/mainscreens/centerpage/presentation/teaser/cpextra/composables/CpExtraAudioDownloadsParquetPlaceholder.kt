/*
 * Draws a fixed, stateless card of stacked text and icon rows from string and drawable resources,
 * with no data passed in apart from an optional modifier and one callback. The outer Column stacks
 * a supertitle, title and subtitle, then three rows that each pair a flexible text with an 18dp
 * tinted icon, separated by padded dividers. The only interaction is the underlined text under the
 * second row, which forwards taps to onSettingsClick. A private preview renders the card inside
 * MaterialTheme with the default no-op callback.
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70

/**
 * Callers that need the underlined text to do something must pass onSettingsClick, because the
 * default lambda ignores taps; the modifier is applied first in the Column chain, so caller sizing
 * and placement come before the card's own width, background and padding.
 */
@Composable
fun CpExtraAudioDownloadsParquetPlaceholder(
    modifier: Modifier = Modifier,
    onSettingsClick: () -> Unit = {},
) {
    // The background is set before the padding, so the rounded 4dp fill also covers the 16dp
    // inset; on a 360dp wide parent, the content area is 328dp wide.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.background10, shape = RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_supertitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
        )

        // The spacers fix the vertical rhythm between the header texts: 4dp between supertitle and
        // title, and 16dp around the subtitle.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_title),
            color = Color.text100,
            style = TextStyles.gothicBold.copy(fontSize = 20.sp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_subtitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each of the three rows uses the same pattern: text weighted 1f, a 12dp gap and a 26dp
        // icon box. With 328dp of content width, the text gets 328 − 12 − 26 = 290dp and wraps
        // inside it, while Alignment.Top keeps the icon level with the first line.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_item1_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular,
            )

            Spacer(modifier = Modifier.width(12.dp))

            // Padding is applied before size, so the icon is drawn at 18dp inside a 26dp
            // footprint; a null contentDescription leaves it out of accessibility announcements.
            Icon(
                painter = painterResource(id = R.drawable.zon_state_initial),
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                contentDescription = null,
                tint = Color.text70,
            )
        }

        // The vertical padding sits outside the divider line, which adds 16dp of space above and
        // below it between the rows.
        HorizontalDivider(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp), color = Color.border100)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_item2_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular,
            )

            Spacer(modifier = Modifier.width(12.dp))

            Icon(
                painter = painterResource(id = R.drawable.ic_toggle_on),
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                contentDescription = null,
                tint = Color.text70,
            )
        }

        // The 8dp gap attaches the underlined link to the second row rather than to the divider
        // that follows it.
        Spacer(modifier = Modifier.height(8.dp))

        // This is the only clickable element: the project's noRippleClickable modifier calls
        // onSettingsClick, and the underline is the only visual hint that the text can be tapped.
        Text(
            text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_item2_subtitle),
            modifier = Modifier.noRippleClickable { onSettingsClick() },
            color = Color.text55,
            textDecoration = TextDecoration.Underline,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
        )

        HorizontalDivider(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp), color = Color.border100)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.cpextra_audio_downloads_parquet_placeholder_item3_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular,
            )

            Spacer(modifier = Modifier.width(12.dp))

            Icon(
                painter = painterResource(id = R.drawable.ic_play_arrow),
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                contentDescription = null,
                tint = Color.text70,
            )
        }
    }
}

/**
 * Only renders the layout: the preview passes no callback, so tapping the link does nothing here.
 */
@Preview
@Composable
private fun CpExtraAudioDownloadsParquetPlaceholderPreview() {
    MaterialTheme {
        CpExtraAudioDownloadsParquetPlaceholder()
    }
}
