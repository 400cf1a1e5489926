package com.fenrevia.zeitonline.widgets.mostread

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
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

object ComposableSingletonsMostReadWidgetKt {
    /**
     * Full-width 12 dp fading edge for the top. bottomFadingEdge draws the bottom one.
     */
    internal val topFadingEdge: @Composable ColumnScope.() -> Unit = {
        Image(ImageProvider(resId = R.drawable.fade_top), "Top fading edge", GlanceModifier.fillMaxWidth().height(12.dp))
    }
    internal val bottomFadingEdge: @Composable ColumnScope.() -> Unit = {
        Image(ImageProvider(resId = R.drawable.fade_bottom), "Bottom fading edge", GlanceModifier.fillMaxWidth().height(12.dp))
    }

    // Empty contents for the placeholder boxes
    internal val placeholderSquareContent: @Composable () -> Unit = { }
    internal val accentBarContent: @Composable () -> Unit = { }
    internal val fullWidthBarContent: @Composable () -> Unit = { }
    /**
     * Two placeholder bars stacked as 12 dp, an 8 dp gap and 16 dp, which makes a 36 dp column.
     * That is shorter than the 50 dp square placed beside it in placeholderRow.
     */
    internal val placeholderBars: @Composable ColumnScope.() -> Unit = {
        val modifier: GlanceModifier = GlanceModifier.width(150.dp).height(12.dp).background(GlanceColors.accent100)
        Box(modifier.cornerRadius(4.dp), Alignment.Center, accentBarContent)
        Spacer(GlanceModifier.height(8.dp))
        val bottomBarModifier: GlanceModifier = GlanceModifier.fillMaxWidth().height(16.dp).background(GlanceColors.background20).cornerRadius(4.dp)
        Box(bottomBarModifier, Alignment.Center, fullWidthBarContent)
    }
    /**
     * Placeholder row: a 50 dp rounded square, a 12 dp gap, then the bar column from placeholderBars.
     */
    internal val placeholderRow: @Composable RowScope.() -> Unit = {
        val modifier: GlanceModifier = GlanceModifier.size(50.dp).background(GlanceColors.background20).cornerRadius(8.dp)
        Box(modifier, Alignment.Center, placeholderSquareContent)
        Spacer(GlanceModifier.width(12.dp))
        Column(content = placeholderBars)
    }
    /**
     * Tapping the 16 dp icon runs RefreshActionCallback with an empty parameter set, so the
     * callback receives no extra data.
     */
    internal val refreshIcon: @Composable () -> Unit = {
        Image(ImageProvider(resId = R.drawable.zon_refresh), "Refresh action", GlanceModifier.size(16.dp, 16.dp).clickable(actionRunCallback<RefreshActionCallback>(actionParametersOf())))
    }
    internal val lambda_9: @Composable () -> Unit = { }
}
