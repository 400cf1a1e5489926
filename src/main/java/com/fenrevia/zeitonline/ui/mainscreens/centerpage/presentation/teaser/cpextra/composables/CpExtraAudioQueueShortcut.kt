/*
 * Renders a full-width bordered row that summarizes how many items are in the audio queue and
 * passes taps to the caller. The count picks one of three labels, decides whether a second line
 * appears, and swaps the trailing icon between two drawables. No state is held here, so the row is
 * rebuilt from queueItems alone on each recomposition.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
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
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text70

@Composable
fun CpExtraAudioQueueShortcut(queueItems: Int, onClick: () -> Unit) {
    // Modifier order matters here. The first padding sits outside the border as a margin, and the
    // second sits inside it. The click modifier is chained last, so it applies to the area within
    // the inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .border(1.dp, Color.border70, RoundedCornerShape(2.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text column all the width left after the 8dp spacer and the 18dp
        // icon, which keeps the icon at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, 0 gives the empty-queue text, 1 gives the singular text, and 3 gives
            // the plural text formatted with 3. A negative count also reaches the plural branch.
            val text =
                when {
                    queueItems == 0 -> stringResource(R.string.audio_queue_shortcut_empty_queue)
                    queueItems == 1 -> stringResource(R.string.audio_queue_shortcut_one_item)
                    else ->
                        stringResource(
                            R.string.audio_queue_shortcut_multiple_Items,
                            queueItems,
                        )
                }
            Text(
                text = text,
                color = if (isSystemInDarkTheme()) Color(0xCCFFFFFF) else Color(0xCC000000),
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
            )

            // This line is shown only when the count is above zero. A zero or negative count
            // leaves just the first label.
            if (queueItems > 0) {
                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = stringResource(R.string.audio_queue_open),
                    color = Color.text70,
                    style = TextStyles.gothicBold.copy(fontSize = 14.sp),
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The icon uses the same queueItems > 0 test as the second text line, so the two change
        // together.
        Icon(
            painter =
                painterResource(
                    if (queueItems > 0) {
                        R.drawable.zon_audio_exists_in_queue
                    } else {
                        R.drawable.zon_add_to_queue
                    },
                ),
            contentDescription = "playlist icon",
            modifier = Modifier.size(18.dp),
            tint =
                if (isSystemInDarkTheme()) Color(0xCCFFFFFF) else Color(0xCC000000),
        )
    }
}

@Preview
@Composable
private fun CpExtraAudioQueueShortcutPreview() {
    MaterialTheme { }
}

@Preview
@Composable
private fun CpExtraAudioQueueEmptyShortcutPreview() {
    MaterialTheme { }
}
