package com.fenrevia.zeitonline.widgets.headlines

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors

@Suppress("UnusedParameter", "EmptyFunctionBlock", "FunctionName")
object ComposableSingletonsHeadlinesWidgetKt {

    /**
     * 12dp fade strip at the top of a column. bottomFadingEdge is the bottom strip with the same height.
     */
    internal val topFadingEdge: @Composable ColumnScope.() -> Unit = {

        Image(

            provider = ImageProvider(R.drawable.fade_top),

            contentDescription = "Top fading edge",

            modifier = GlanceModifier

                .height(12.dp)

                .fillMaxWidth(),

        )

    }

    internal val bottomFadingEdge: @Composable ColumnScope.() -> Unit = {

        Image(

            provider = ImageProvider(R.drawable.fade_bottom),

            contentDescription = "Bottom fading edge",

            modifier = GlanceModifier

                .fillMaxWidth()

                .height(12.dp),

        )

    }

    // Empty placeholder contents for the skeleton boxes
    internal val placeholderSquareContent: @Composable () -> Unit = {}

    internal val accentBarContent: @Composable () -> Unit = {}

    internal val fullWidthBarContent: @Composable () -> Unit = {}

    /**
     * A 150dp accent bar over a full-width 16dp bar, 8dp apart.
     */
    internal val placeholderBars: @Composable ColumnScope.() -> Unit = {

        Box(

            modifier = GlanceModifier

                .width(150.dp)

                .height(12.dp)

                .background(GlanceColors.accent100)

                .cornerRadius(4.dp),

            contentAlignment = Alignment.Center

        ) {

            accentBarContent()

        }

        Spacer(modifier = GlanceModifier.height(8.dp))

        Box(

            modifier = GlanceModifier

                .fillMaxWidth()

                .height(16.dp)

                .background(GlanceColors.background20)

                .cornerRadius(4.dp),

            contentAlignment = Alignment.Center

        ) {

            fullWidthBarContent()

        }

    }

    /**
     * Skeleton for one headline row: a 50dp square, a 12dp gap, then the two bars of placeholderBars. The
     * RowScope receiver means it runs as a Row's content.
     */
    internal val placeholderRow: @Composable RowScope.() -> Unit = {

        Box(

            modifier = GlanceModifier

                .size(50.dp)

                .background(GlanceColors.background20)

                .cornerRadius(8.dp),

            contentAlignment = Alignment.Center

        ) {

            placeholderSquareContent()

        }

        Spacer(modifier = GlanceModifier.width(12.dp))

        Column {

            // placeholderBars has a ColumnScope receiver, so it can only be invoked inside this Column,
            // which supplies that scope and stacks its two bars.
            placeholderBars()

        }

    }

    /**
     * 16dp refresh icon. Accessibility services read its contentDescription aloud.
     */
    internal val refreshIcon: @Composable () -> Unit = {

        Image(

            provider = ImageProvider(R.drawable.zon_refresh),

            contentDescription = "Refresh headlines",

            modifier = GlanceModifier.size(16.dp),

        )

    }

}
