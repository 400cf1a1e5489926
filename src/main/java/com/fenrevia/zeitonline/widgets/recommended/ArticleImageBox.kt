/*
 * Draws the inside of an article's 48dp image slot: first a rounded placeholder fill, then the
 * article image stacked on top once the shared state holds a provider. It is passed as the content
 * of the Box that ArticleItemRow builds, so both children stack within that Box.
 */
package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Box body containing the placeholder background and (when [imageProvider]
 * is non-null) the loaded article image. The [Box] itself is configured by
 * [ArticleItemRow]; this block is its content.
 */
internal class ArticleImageBox(
    private val imageProvider: MutableState<ImageProvider?>,
    private val article: WidgetArticleData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is drawn first so it sits under the image. The empty content makes it a plain
        // colored, rounded backdrop that stays visible while no provider is set.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .background(GlanceColors.background20)
                .cornerRadius(8.dp),
            contentAlignment = Alignment.Center,
        ) {}
        // The provider is null until a loader writes the state, and then only the placeholder
        // shows. The 48dp size and Crop scaling fill the outer slot without distortion. The title
        // serves as the accessibility text.
        imageProvider.value?.let { provider ->
            Image(
                provider = provider,
                contentDescription = article.title,
                modifier = GlanceModifier
                    .size(48.dp)
                    .cornerRadius(8.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
