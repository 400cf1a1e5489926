/*
 * Draws a compact teaser row: an optional supertitle above a one-line title on the left, and an
 * optional 48dp square thumbnail on the right. The caller's modifier gets
 * noRippleClickable(onClick), so taps on the row go to the caller's callback. A separate
 * placeholder inflates an XML skeleton layout through AndroidView so it can stand in for a teaser.
 * The previews run the row with and without an image, and with short and long titles.
 */
package com.fenrevia.zeitonline.compose

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.model.Teaser

/**
 * Reads only superTitle, title, imageUrl and imageFillColor from the teaser, so uuid has no effect
 * on what is drawn. Both the supertitle and the image are optional, which gives four layouts: the
 * title alone, the title with a supertitle, and each of those with a thumbnail.
 */
@Composable
fun TeaserSmallComposable(modifier: Modifier = Modifier, item: Teaser.Filled, onClick: () -> Unit) {
    Row(
        modifier = modifier.noRippleClickable(onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all the width left after the 12dp spacer and the 48dp
        // image. The image therefore keeps its size, and a long title is cut off instead of
        // pushing the image out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // A null superTitle skips both the text and its 4dp gap. An empty string, as in the
            // short-title previews, still draws an empty Text followed by the 4dp gap.
            item.superTitle?.let { superTitle ->
                Text(
                    text = superTitle,
                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp, lineHeight = 14.sp),
                    color = Color.text55,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // With maxLines = 1 and Ellipsis, a title wider than the column ends in "…". The
            // long-title previews exercise this with a title that is repeated twice.
            Text(
                text = item.title,
                color = Color.text100,
                style = TextStyles.gothicBold.copy(fontSize = 16.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // This spacer sits outside the imageUrl check, so the 12dp gap stays at the right edge
        // even when no image is drawn.
        Spacer(modifier = Modifier.width(12.dp))
        // A null imageUrl leaves out the thumbnail completely. In that case the weighted text
        // column and the spacer fill the row.
        item.imageUrl?.let { imageUrl ->
            val imageFillColor = item.imageFillColor
            // The size is set before clip, so the 1dp rounded corners apply to the 48x48dp box.
            // The image is requested as a Thumbnail in the SquarePadded variant, and
            // imageFillColor is passed through unchanged, even when it is null.
            GlideImageWithPreview(
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp)
                    .clip(RoundedCornerShape(1.dp)),
                imageUrl = imageUrl,
                fillColor = imageFillColor,
                null,
                imageSize = ImageSize.Thumbnail,
                imageVariant = ImageVariant.SquarePadded,
            )
        }
    }
}

/**
 * The factory runs once when the view is first created. Because inflate gets a null root and
 * attachToRoot is false, the placeholder's size comes from the modifier passed in here.
 */
@Composable
fun TeaserSmallPlaceholder(modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.teaser_small_skeleton, null, false)
        },
    )
}

/**
 * The previews use fixed sample data on a Pixel 3 frame, and every one passes an empty onClick.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableLightWithImagePreview() {
    MaterialTheme {
        // Surface gives the row a theme background and content colour, so the text colours are
        // seen against a real backdrop.
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Leaves out imageUrl and imageFillColor, so only the text column is drawn, followed by the
 * trailing 12dp spacer.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableLightWithoutImagePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * An empty superTitle still goes through the let branch, so this preview shows the 4dp gap above a
 * title that fits on one line.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableLightShortTitlePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "",
                    title = "Maglev in Shanghai",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * A doubled title makes sure the single-line ellipsis appears while the thumbnail stays at 48dp.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableLightLongTitlePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik? Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Uses the same MaterialTheme wrapper and teaser data as the matching light preview.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableDarkWithImagePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Same data as the light preview without an image, with no thumbnail drawn.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableDarkWithoutImagePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Same empty-supertitle case as the light short-title preview.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableDarkShortTitlePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "",
                    title = "Maglev in Shanghai",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}

/**
 * Same doubled title as the light long-title preview, to show the ellipsis.
 */
@Preview(device = Devices.PIXEL_3)
@Composable
private fun TeaserSmallComposableDarkLongTitlePreview() {
    MaterialTheme {
        Surface {
            TeaserSmallComposable(
                item = Teaser.Filled(
                    uuid = "0",
                    superTitle = "Magnetschwebevorteil",
                    title = "Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik? Maglev in Shanghai: Wie funktioniert Magnetschwebetechnik?",
                    imageUrl = "https://images.publisher.example/text/centerpage/redaktion-ansprechpartner-des-tages-teaser-image-thumbnail/78930915-v2_standard_4x3-1",
                    imageFillColor = "#E0E0E0",
                ),
                onClick = {},
            )
        }
    }
}
