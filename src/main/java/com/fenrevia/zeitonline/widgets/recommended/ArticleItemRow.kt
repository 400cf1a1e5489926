/*
 * Lays out one recommended article as row content: a fixed 48dp image slot, a 12dp gap, then a
 * text column. The image slot reads the shared image state, so it shows a placeholder while that
 * state is null.
 */
package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Single item row: [imageProvider]-backed 48dp image with topic + title column.
 * The title column takes the remaining width of the row.
 */
internal class ArticleItemRow(
    private val imageProvider: MutableState<ImageProvider?>,
    private val article: WidgetArticleData,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The fixed size keeps the row stable whether or not the image has loaded.
        Box(
            modifier = GlanceModifier
                .size(48.dp)
                .cornerRadius(8.dp),
            contentAlignment = Alignment.Center,
            content = ArticleImageBox(imageProvider, article),
        )

        Spacer(GlanceModifier.width(12.dp))

        // defaultWeight is only available inside RowScope, which is why with(rowScope) is used
        // here. The column takes the width left after 60dp of slot and gap, so long titles wrap
        // instead of pushing the image aside.
        Column(
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            content = ArticleTextColumn(article),
        )
    }
}
