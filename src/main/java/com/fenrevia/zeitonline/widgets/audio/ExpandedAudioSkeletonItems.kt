/*
 * Draws itemCount loading placeholders stacked in a Glance column. Each placeholder sits in a
 * full-width box with default weight, so all placeholders share the column's height equally.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

/**
 * Static skeleton list for the expanded layout (loading placeholders).
 */
internal class ExpandedAudioSkeletonItems(
    private val itemCount: Int,
    private val widget: AudioWidget
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        for (index in 0 until itemCount) {
            Box(
                modifier = with(columnScope) {
                    GlanceModifier
                        .fillMaxWidth()
                        .defaultWeight()
                },
                contentAlignment = Alignment.TopStart
            ) {
                ArticleSkeletonContent(widget)()
            }

            // Spacers go only between items. For example, itemCount 3 gets spacers after indices 0
            // and 1, giving two 4dp gaps. An itemCount of zero or less draws nothing.
            if (index < itemCount - 1) {
                Spacer(modifier = GlanceModifier.height(4.dp))
            }
        }
    }
}
