/*
 * Draws one audio list entry as a row, with a 48 dp rounded thumbnail followed by a text column
 * holding an optional topic line and the title. The thumbnail reads its image from a mutable state
 * passed in from outside. Until that state holds an ImageProvider, only a tinted placeholder box
 * is shown. Reading the state's value during composition lets a later write show the image on top
 * of the placeholder.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Because this is a RowScope extension, the text column can use defaultWeight and take the width
 * left after the 48 dp thumbnail and the 12 dp spacer.
 */
@Composable
private fun RowScope.ArticleItemAudioRow(
    imageProvider: MutableState<ImageProvider?>,
    article: WidgetArticleData
) {
    // Thumbnail
    Box(
        modifier = GlanceModifier
            .size(48.dp)
            .cornerRadius(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The placeholder fills the thumbnail box and is drawn under the image. The slot keeps its
        // size and colour while no image has been set yet or when the URL was missing.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceColors.background20)
                .cornerRadius(8.dp),
            contentAlignment = Alignment.Center
        ) { }

        // The value is read once into a local so that the null check and the Image call use the
        // same value. A smart cast does not apply to a MutableState's value property.
        val imgProvider = imageProvider.value
        if (imgProvider != null) {
            Image(
                provider = imgProvider,
                contentDescription = article.title,
                modifier = GlanceModifier
                    .size(48.dp)
                    .cornerRadius(8.dp),
                contentScale = ContentScale.Crop
            )
        }
    }

    // Spacing between image and text
    Spacer(modifier = GlanceModifier.width(12.dp))

    // Teaser/title column
    Column(modifier = GlanceModifier.defaultWeight()) {
        // Topic row with optional Z+ badge
        if (article.topic.isNotBlank()) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Z+ badge sits inside the topic row, so a premium article with a blank topic
                // shows no badge.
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
                        color = GlanceColors.accent100,
                        fontSize = 11.sp
                    ),
                    maxLines = 1
                )
            }
        }

        // The title is always shown and is capped at two lines, while the topic above it is
        // limited to one line.
        Text(
            text = article.title,
            style = GlanceTextStyles.gothicRegular.copy(
                color = GlanceColors.text100,
                fontSize = 12.5.sp
            ),
            maxLines = 2
        )
    }
}
