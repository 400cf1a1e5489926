/*
 * Draws a fixed explainer card for followed podcasts: a supertitle, a title, a subtitle, then
 * three rows, each pairing a localized text with a small icon, with dividers between the rows. It
 * takes only an optional modifier. It holds no state, has no click handlers and reads no data
 * beyond string and drawable resources. A light and dark preview at the end renders the card
 * inside a MaterialTheme.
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70

/**
 * The caller's modifier comes first in the chain, so whatever size or offset the caller sets is
 * applied before the full width, background and padding below.
 */
@Composable
fun CpExtraFollowedPodcastsPlaceholder(
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so the colored, 4dp-rounded area also covers the
    // 16dp inset. Reversing the two would leave the inset outside the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.background10, RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The supertitle and the subtitle share the same muted color and 14sp regular style, while
        // the title between them is bold at 20sp.
        Text(
            text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_supertitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp
            )
        )
        // The gaps are 4dp between supertitle and title and 16dp before and after the subtitle, so
        // the supertitle reads as attached to the title.
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_title),
            color = Color.text100,
            style = TextStyles.gothicBold.copy(
                fontSize = 20.sp
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_subtitle),
            color = Color.text55,
            style = TextStyles.gothicRegular.copy(
                fontSize = 14.sp
            )
        )
        Spacer(Modifier.height(16.dp))
        // The three rows differ only in their text and icon resources, so a layout change must be
        // made in all three.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes the text take the width left after the fixed spacer and icon. For
            // example, a 328dp inner width minus the 12dp spacer and the 26dp icon (18dp plus 4dp
            // padding on each side) leaves 290dp for the text, which wraps inside it.
            Text(
                text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_item1_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A null content description marks the icon as decorative, so accessibility services
            // read only the row text.
            Icon(
                painter = painterResource(id = R.drawable.ic_plus_smaller_padding),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(18.dp),
                tint = Color.text70
            )
        }
        // The vertical padding puts 16dp of space above and below each divider line, which also
        // spaces the rows apart.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = Color.border100
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_item2_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_bell),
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
                .padding(vertical = 16.dp),
            color = Color.border100
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.cpextra_followed_podcasts_explainer_item3_text),
                modifier = Modifier.weight(1f),
                color = Color.text100,
                style = TextStyles.gothicRegular
            )
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.zon_audio),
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
 * The preview renders the card once in light mode and once in dark mode, using the default
 * modifier.
 */
@PreviewLightDark
@Composable
private fun CpExtraFollowedPodcastsPlaceholderPreview() {
    MaterialTheme {
        CpExtraFollowedPodcastsPlaceholder()
    }
}
