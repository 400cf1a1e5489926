/*
 * Lays out the overlay's text column from top to bottom. A header row shows the series artwork and
 * the logo, a flexible gap follows, and the article title ends the column. The series image
 * arrives through a shared MutableState, so the header reflects the image once a loader fills that
 * state.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Column with header row (series image + logo) and title.
 */
internal class OverlayTextColumnContent(
    private val article: WidgetArticleData,
    private val overlayTextColor: ColorProvider,
    private val imageProviderSeries: MutableState<ImageProvider?>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Invokes the row composable with this RowScope so it can apply its own weighted
            // spacer inside the row.
            SeriesImageRowContent(imageProviderSeries)(this)
        }

        // The weighted spacer takes up all leftover height, which pushes the title to the bottom
        // of the column.
        Spacer(modifier = with(columnScope) { GlanceModifier.defaultWeight() })

        // Capped at three lines so long titles cannot overflow the overlay.
        Text(
            text = article.title,
            style = GlanceTextStyles.gothicBold.copy(overlayTextColor, fontSize = 14.sp),
            maxLines = 3
        )
    }
}
