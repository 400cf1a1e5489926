/*
 * Emits one audio article item for each list entry into a column. Each item is tied to an activity
 * launch whose intent is built from the article, the size label and the source, and 4 dp gaps
 * separate the items.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

@Composable
internal fun ColumnScope.DefaultAudioListLayoutContent(
    articlesToDisplay: List<WidgetArticleData>,
    widget: AudioWidget,
    context: Context,
    size: String,
    source: String?,
    coilImageLoader: CoilImageProvider
) {
    // Every item gets defaultWeight, so the items split the column height left after the spacers
    // equally instead of sizing to their own content.
    articlesToDisplay.forEachIndexed { index, article ->
        widget.ArticleItemAudio(
            data = article,
            action = actionStartActivity(widget.createOpenArticleIntent(context, article, size, source)),
            provider = coilImageLoader,
            modifier = GlanceModifier.defaultWeight()
        )

        // add spacing between items except after the last one
        if (index < articlesToDisplay.lastIndex) {
            // With three articles, indices 0 and 1 get a spacer and index 2 does not, which gives
            // two 4 dp gaps. An empty list draws nothing at all.
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
