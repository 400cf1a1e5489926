/*
 * Renders one podcast author as a full-width tappable row, with an optional round portrait on the
 * left and a bold title above optional detail text on the right. All content is read from a
 * TeaserViewState.CpPodcastAuthorViewState. A tap hands the author's url to the caller's
 * onLinkClick, so the caller decides what a link does. Three previews show the row with and
 * without a portrait.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Holds no state of its own: every recomposition reads the author fields again, and the only
 * output is the onLinkClick callback.
 */
@Composable
fun CpAuthorRow(
    author: TeaserViewState.CpPodcastAuthorViewState,
    onLinkClick: (String) -> Unit
) {
    // clickable comes before padding, so the whole row including its 16.dp inset reacts to taps.
    // With a null url a tap still registers, but onLinkClick is not called.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { author.url?.let { onLinkClick(it) } }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null imageUrl skips both the portrait and its spacer, so the text starts at the 16.dp
        // padding edge instead of 85 + 16 = 101.dp further right.
        if (author.imageUrl != null) {
            // Crop fills the 85.dp square before the circle clip, so the circle has no blank
            // edges. The title doubles as the accessibility description.
            GlideImageWithPreview(
                imageUrl = author.imageUrl,
                contentDescription = author.title,
                modifier = Modifier
                    .size(85.dp)
                    .clip(CircleShape),
                fillColor = author.imageFillColor,
                contentScale = ContentScale.Crop,
                imageSize = ImageSize.Thumbnail,
                imageVariant = ImageVariant.Square
            )
            // Separates portrait and text only when a portrait exists.
            Spacer(modifier = Modifier.size(16.dp))
        }
        // weight(1f) gives the column whatever width the portrait and spacer leave, so long titles
        // wrap instead of pushing past the row. A null title becomes an empty string, which keeps
        // the title line in the layout.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = author.title ?: "",
                color = Color.text100,
                style = TextStyles.gothicBold.copy(
                    fontSize = 18.sp
                )
            )
            // Details (optional)
            if (author.text != null) {
                // Appears only for non-null text, at 14.sp in text55, so it sits visually below
                // the 18.sp bold title.
                Text(
                    text = author.text,
                    color = Color.text55,
                    style = TextStyles.gothicRegular.copy(
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true, name = "Light Theme")
@Composable
private fun CpAuthorRowWithImagePreview() {
    // The Text colours and styles are set explicitly, so the theme only supplies defaults such as
    // the background.
    MaterialTheme {
        // onLinkClick is a no-op here, so tapping in the preview does nothing.
        CpAuthorRow(
            author = TeaserViewState.CpPodcastAuthorViewState(
                imageUrl = "https://img.publisher.example/index/zom-podcast-staff-100_v-contentgross?fallback=true&format=png&ratio=1&width=300",
                imageFillColor = "#000000",
                title = "Erika Muster",
                text = "Wirtschaftsredakteurin",
                url = "https://www.publisher.example/index"
            ),
            onLinkClick = {}
        )
    }
}

/**
 * Exercises the layout where the column begins at the left padding.
 */
@Preview(showBackground = true, name = "Without Image")
@Composable
private fun CpAuthorRowWithoutImagePreview() {
    MaterialTheme {
        CpAuthorRow(
            author = TeaserViewState.CpPodcastAuthorViewState(
                imageUrl = null,
                imageFillColor = "#000000",
                title = "Jane Doe",
                text = "Technology Writer",
                url = "https://www.publisher.example/index"
            ),
            onLinkClick = {}
        )
    }
}

/**
 * Renders the portrait variant with the same field values as the first preview.
 */
@Preview(showBackground = true, name = "Dark Theme")
@Composable
private fun CpAuthorRowDarkPreview() {
    MaterialTheme {
        CpAuthorRow(
            author = TeaserViewState.CpPodcastAuthorViewState(
                imageUrl = "https://img.publisher.example/index/zom-podcast-staff-100_v-contentgross?fallback=true&format=png&ratio=1&width=300",
                imageFillColor = "#000000",
                title = "Erika Muster",
                text = "Wirtschaftsredakteurin",
                url = "https://www.publisher.example/index"
            ),
            onLinkClick = {}
        )
    }
}
