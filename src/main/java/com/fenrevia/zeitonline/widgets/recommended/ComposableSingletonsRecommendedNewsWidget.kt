/*
 * Builds fixed Glance layout pieces for the recommended-news widget as composable lambdas held in
 * object fields, so each access returns the same lambda instance. Smaller lambdas are passed as
 * content to larger ones: logo images go into Rows, empty lambdas give Boxes no children so only
 * their rounded background shows, and bar lambdas go into Columns. lambda-4, lambda-9 and
 * lambda-14 each pair a logo row with a bottom-aligned column of bars. lambda-19 lays out a square
 * tile beside two bars.
 */
package com.fenrevia.zeitonline.widgets.recommended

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
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors

object ComposableSingletonsRecommendedNewsWidgetKt {

    /**
     * Logo for the top row. The 18 by 22 dp drawable sits at the row's end because lambda-4 passes
     * Alignment.End. lambda-5, lambda-10 and lambda-22 repeat this body exactly.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(18.dp, 22.dp))
    }

    /**
     * The Box in lambda-3 has no children, but it still draws its size, background and corner
     * radius, so the bar shows as a solid rounded block.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
    }

    /**
     * Single 200 by 14 dp bar. With lambda-4's 12 dp padding on each side it needs 224 dp of width
     * to show in full.
     */
    internal val `lambda-3`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(200.dp)
                .height(14.dp)
                .background(GlanceColors.background10)
                .cornerRadius(4.dp),
            content = `lambda-2`,
            contentAlignment = Alignment.CenterStart
        )
    }

    /**
     * Emits a full-width logo row and a full-size, bottom-aligned column at the same level, so how
     * they sit relative to each other depends on the container this is called in. The column puts
     * its bar at the bottom edge, 12 dp in.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(12.dp),
            content = `lambda-1`,
            horizontalAlignment = Alignment.End
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(12.dp),
            content = `lambda-3`,
            verticalAlignment = Alignment.Bottom
        )
    }

    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(18.dp, 22.dp))
    }

    internal val `lambda-6`: @Composable () -> Unit = {
    }

    internal val `lambda-7`: @Composable () -> Unit = {
    }

    /**
     * Two stacked bars, 180 by 10 dp and then 260 by 14 dp, with a 6 dp Spacer between them. The
     * column is 10 + 6 + 14 = 30 dp tall and, with 12 dp padding on each side, wants 260 + 24 =
     * 284 dp of width.
     */
    internal val `lambda-8`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(180.dp)
                .height(10.dp)
                .background(GlanceColors.background10)
                .cornerRadius(4.dp),
            content = `lambda-6`,
            contentAlignment = Alignment.CenterStart
        )
        Spacer(modifier = GlanceModifier.height(6.dp))
        Box(
            modifier = GlanceModifier
                .width(260.dp)
                .height(14.dp)
                .background(GlanceColors.background10)
                .cornerRadius(4.dp),
            content = `lambda-7`,
            contentAlignment = Alignment.CenterStart
        )
    }

    /**
     * Same frame as lambda-4 but with the two-bar column of lambda-8. lambda-14 repeats it with
     * lambda-10 and lambda-13.
     */
    internal val `lambda-9`: @Composable () -> Unit = {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(12.dp),
            content = `lambda-5`,
            horizontalAlignment = Alignment.End
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(12.dp),
            content = `lambda-8`,
            verticalAlignment = Alignment.Bottom
        )
    }

    internal val `lambda-10`: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(18.dp, 22.dp))
    }

    internal val `lambda-11`: @Composable () -> Unit = {
    }

    internal val `lambda-12`: @Composable () -> Unit = {
    }

    /**
     * Identical to lambda-8, with its own empty Box children lambda-11 and lambda-12.
     */
    internal val `lambda-13`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(180.dp)
                .height(10.dp)
                .background(GlanceColors.background10)
                .cornerRadius(4.dp),
            content = `lambda-11`,
            contentAlignment = Alignment.CenterStart
        )
        Spacer(modifier = GlanceModifier.height(6.dp))
        Box(
            modifier = GlanceModifier
                .width(260.dp)
                .height(14.dp)
                .background(GlanceColors.background10)
                .cornerRadius(4.dp),
            content = `lambda-12`,
            contentAlignment = Alignment.CenterStart
        )
    }

    internal val `lambda-14`: @Composable () -> Unit = {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(12.dp),
            content = `lambda-10`,
            horizontalAlignment = Alignment.End
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(12.dp),
            content = `lambda-13`,
            verticalAlignment = Alignment.Bottom
        )
    }

    /**
     * Empty child of the square tile in lambda-19, leaving only its background20 fill.
     */
    internal val `lambda-15`: @Composable () -> Unit = {
    }

    internal val `lambda-16`: @Composable () -> Unit = {
    }

    internal val `lambda-17`: @Composable () -> Unit = {
    }

    /**
     * Bars shown beside the tile. The shorter 150 by 10 dp bar uses accent100 and the longer 200
     * by 14 dp bar uses background20, so the top line differs in colour from the one below.
     */
    internal val `lambda-18`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .width(150.dp)
                .height(10.dp)
                .background(GlanceColors.accent100)
                .cornerRadius(4.dp),
            content = `lambda-16`,
            contentAlignment = Alignment.CenterStart
        )
        Spacer(modifier = GlanceModifier.height(6.dp))
        Box(
            modifier = GlanceModifier
                .width(200.dp)
                .height(14.dp)
                .background(GlanceColors.background20)
                .cornerRadius(4.dp),
            content = `lambda-17`,
            contentAlignment = Alignment.CenterStart
        )
    }

    /**
     * A 50 dp square with 8 dp corners, a 12 dp gap, then the lambda-18 column. The row is 50 + 12
     * + 200 = 262 dp wide, since the wider bar sets the column width. The column has no modifier,
     * so it wraps its bars at 10 + 6 + 14 = 30 dp tall, shorter than the tile.
     */
    internal val `lambda-19`: @Composable RowScope.() -> Unit = {
        Box(
            modifier = GlanceModifier
                .size(50.dp)
                .background(GlanceColors.background20)
                .cornerRadius(8.dp),
            content = `lambda-15`,
            contentAlignment = Alignment.Center
        )
        Spacer(modifier = GlanceModifier.width(12.dp))
        Column(content = `lambda-18`)
    }

    internal val `lambda-20`: @Composable () -> Unit = {
    }

    internal val `lambda-21`: @Composable () -> Unit = {
    }

    /**
     * Same logo image, size and description as lambda-1.
     */
    internal val `lambda-22`: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(18.dp, 22.dp))
    }
}
