/*
 * Draws one recommended article as a full-bleed card: the article image cropped to fill, a
 * gradient drawable over it, and a padded column of text on top. The column puts a right-aligned
 * top row first, then a weighted spacer that pushes the text block to the bottom edge. That block
 * shows an optional premium badge and the topic on one line, which are skipped for the compact
 * size, followed by the title. The class is itself a composable function, so its constructor
 * values fix everything it draws except the image, which is read from shared state on each call.
 */
package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

class OverlayArticleItemContent(
    val imageProvider: MutableState<ImageProvider>,
    val article: WidgetArticleData,
    val overlayTextColor: ColorProvider,
    val size: DpSize
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // The image is read from the MutableState at draw time, so a new value assigned elsewhere
        // shows up on recomposition; the article title doubles as its content description.
        imageProvider.value?.let { image ->
            Image(
                provider = image,
                contentDescription = article.title,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Gradient overlay
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(R.drawable.gradient_widget))
        ) {}

        // Content overlay
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(12.dp)
        ) {
            // Alignment.End places whatever the shared lambda emits at the trailing edge of this
            // full-width row.
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                ComposableSingletonsRecommendedNewsWidgetKt.`lambda-1`(this)
            }
            Spacer(modifier = GlanceModifier.defaultWeight())

            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // Topic line is hidden in the compact layout
                    if (size != RecommendedNewsWidget.COMPACT) {
                        // The badge sits inside the size check, so a compact widget never shows
                        // it, even for premium articles; the 4dp spacer exists only when the badge
                        // does.
                        if (article.isPremium) {
                            Image(
                                provider = ImageProvider(R.drawable.zon_z_plus_badge),
                                contentDescription = "Z+ Premium",
                                modifier = GlanceModifier.size(16.dp)
                            )
                            Spacer(modifier = GlanceModifier.width(4.dp))
                        }
                        Text(
                            text = article.topic,
                            style = GlanceTextStyles.gothicRegular.copy(
                                color = overlayTextColor,
                                fontSize = 11.sp
                            ),
                            maxLines = 1
                        )
                    }
                }
                // The title shows at every size, limited to two lines.
                Text(
                    text = article.title,
                    style = GlanceTextStyles.gothicBold.copy(
                        color = overlayTextColor,
                        fontSize = 13.sp
                    ),
                    maxLines = 2
                )
            }
        }
    }
}
