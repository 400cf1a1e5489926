/*
 * Draws the overlay's header row: the series image at the start, a flexible spacer, and the
 * fixed-size logo at the end. The image is read from the MutableState during composition, so the
 * row follows whatever provider a loader has last stored there.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.appwidget.cornerRadius
import com.fenrevia.zeitonline.R

/**
 * Row with the series image on start and Z logo on end.
 */
internal class SeriesImageRowContent(
    private val imageProviderSeries: MutableState<ImageProvider?>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        val imageSeries = imageProviderSeries.value
        // While no image has loaded, the image is skipped altogether. The row then holds only the
        // spacer and the logo.
        if (imageSeries != null) {
            Image(
                provider = imageSeries,
                contentDescription = "Podcast Series Image",
                modifier = GlanceModifier.size(48.dp).cornerRadius(8.dp)
            )
        }

        // The spacer takes all the free width, which keeps the logo at the end whether or not the
        // series image is present.
        Spacer(modifier = with(rowScope) { GlanceModifier.defaultWeight() })

        Image(
            provider = ImageProvider(R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(width = 18.dp, height = 22.dp)
        )
    }
}
