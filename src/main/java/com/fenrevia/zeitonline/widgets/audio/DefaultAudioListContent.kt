/*
 * Renders the default audio list into a Glance column: a header built from the first article's
 * source, then only as many article items as the available height allows. The height is converted
 * to dp and passed to calculateMaxItemsToShow together with the article count. The list is trimmed
 * to that result. The trimmed list, the shared source and the image loader then go to
 * DefaultAudioListLayoutContent inside a full-width child column whose default weight fills the
 * space left below the header.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Main list view for the default layout, including the header and the article items.
 */
internal class DefaultAudioListContent(
    private val articles: List<WidgetArticleData>,
    private val widget: AudioWidget,
    private val size: String,
    private val availableHeight: Float,
    private val context: Context,
    private val coilImageLoader: CoilImageProvider
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Null when the list is empty or the first article has no source. The same value labels
        // the header and is passed to the item layout.
        val sourceValue = articles.firstOrNull()?.source
        widget.AudioListHeader(
            widgetSource = sourceValue,
            size = size
        )

        // Only as many items as fit into the available height
        val maxItems = widget.calculateMaxItemsToShow(availableHeight.dp, totalItems = articles.size)
        // take never returns more elements than the list holds, even if maxItems exceeds the
        // article count.
        val visibleArticles = articles.take(maxItems)

        Column(
            modifier = with(columnScope) {
                GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
            }
        ) {
            DefaultAudioListLayoutContent(
                articlesToDisplay = visibleArticles,
                widget = widget,
                context = context,
                size = size,
                source = sourceValue,
                coilImageLoader = coilImageLoader
            )
        }
    }
}
