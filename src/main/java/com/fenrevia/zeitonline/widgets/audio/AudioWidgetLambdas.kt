/*
 * Builds the Glance composable lambdas for the audio widget's grey skeleton placeholder and for
 * its title row. `placeholder` is the root. It wraps `placeholderColumnContent`, which stacks the
 * logo row above two rounded bars. `placeholderRow` and `placeholderBars` combine a square with
 * two more bars in the same way. Several lambdas are empty and only serve as `content` for boxes
 * whose background and corner radius draw the shape. `titleRowContent` reads the current context's
 * night-mode flag to choose its logo.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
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
import androidx.glance.text.Text
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.compose.GlanceTextStyles

/**
 * The lambdas refer to each other as `content`, so one property can be reused as the child layout
 * of another.
 */
internal object AudioWidgetLambdas {
    /**
     * Composable lambdas of the audio widget that capture nothing, each kept
     * as a single shared instance.
     */
    val logoRowContent: @Composable() (RowScope.() -> Unit) = {
        Image(
            provider = ImageProvider(com.fenrevia.zeitonline.R.drawable.ic_z),
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(16.dp, 20.dp)
        )
    }

    /**
     * Gives the bar no children, so the enclosing Box shows only its `background10` fill and its
     * 4dp rounded corners.
     */
    val topBarContent: @Composable() () -> Unit = {

    }

    val bottomBarContent: @Composable() () -> Unit = {

    }

    /**
     * `Alignment.End` pins the logo to the top right. The weighted spacer then takes all leftover
     * height, which pushes the two bars down to the bottom edge. The bars need 14 + 8 + 14 = 36dp
     * of height.
     */
    val placeholderColumnContent: @Composable() (ColumnScope.() -> Unit) = {
        Row(
            modifier = GlanceModifier.padding(bottom = 8.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically,
            content = logoRowContent
        )
        Spacer(
            modifier = GlanceModifier.defaultWeight()
        )
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(14.dp).background(GlanceColors.background10).cornerRadius(4.dp),
            contentAlignment = Alignment.CenterStart,
            content = topBarContent
        )
        Spacer(
            modifier = GlanceModifier.height(8.dp)
        )
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(14.dp).background(GlanceColors.background10).cornerRadius(4.dp),
            contentAlignment = Alignment.CenterStart,
            content = bottomBarContent
        )
    }

    /**
     * `fillMaxSize` comes before `padding`, so the widget fills its whole area and its content is
     * inset 12dp on every side.
     */
    val placeholder: @Composable() () -> Unit = {
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(12.dp),
            content = placeholderColumnContent
        )
    }

    /**
     * Leaves the square empty, so only its `background20` fill and its 8dp corners are drawn.
     */
    val squareContent: @Composable() () -> Unit = {

    }

    val shortBarContent: @Composable() () -> Unit = {

    }

    val wideBarContent: @Composable() () -> Unit = {

    }

    /**
     * The upper bar has a fixed width of 140dp, while the lower bar stretches to the column's
     * width. Together with the spacer the stack is 10 + 6 + 14 = 30dp tall.
     */
    val placeholderBars: @Composable() (ColumnScope.() -> Unit) = {
        Box(
            modifier = GlanceModifier.width(140.dp).height(10.dp).background(GlanceColors.background20).cornerRadius(4.dp),
            contentAlignment = Alignment.CenterStart,
            content = shortBarContent
        )
        Spacer(
            modifier = GlanceModifier.height(6.dp)
        )
        Box(
            modifier = GlanceModifier.fillMaxWidth().height(14.dp).background(GlanceColors.background20).cornerRadius(4.dp),
            contentAlignment = Alignment.CenterStart,
            content = wideBarContent
        )
    }

    /**
     * Places a 50dp square, then a 12dp gap, then the column of bars.
     */
    val placeholderRow: @Composable() (RowScope.() -> Unit) = {
        Box(
            modifier = GlanceModifier.size(50.dp).background(GlanceColors.background20).cornerRadius(8.dp),
            contentAlignment = Alignment.Center,
            content = squareContent
        )
        Spacer(
            modifier = GlanceModifier.width(12.dp)
        )
        Column(
            content = placeholderBars
        )
    }

    val lambda11: @Composable() () -> Unit = {

    }

    /**
     * Because of `defaultWeight`, the title takes all the row width the logo does not use, which
     * keeps the logo at the right end.
     */
    val titleRowContent: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "Neue Folgen",
            modifier = GlanceModifier.defaultWeight(),
            style = GlanceTextStyles.gothicBold
        )
        val context = LocalContext.current
        val isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        Image(
            provider = if (isDarkTheme) {
            // When the night bit is set, the row uses the same `ic_z` drawable as
            // `logoRowContent`.
            ImageProvider(com.fenrevia.zeitonline.R.drawable.ic_z)
        } else {
            // In any other mode, including an undefined night mode, the row uses the black
            // variant.
            ImageProvider(com.fenrevia.zeitonline.R.drawable.ic_z_black)
        },
            contentDescription = "ZEIT ONLINE Logo",
            modifier = GlanceModifier.size(16.dp, 20.dp)
        )
    }

    val lambda13: @Composable() () -> Unit = {

    }
}
