/*
 * Wraps matching LightPalette and DarkPalette entries in Glance ColorProviders, so widget colors
 * switch with the system day/night mode. GlanceTextStyles takes its text color from here, and only
 * the entries listed are available to widgets.
 */
package com.fenrevia.zeitonline.compose

import androidx.glance.color.ColorProvider

/**
 * Light and Dark Mode color providers for use with Jetpack Glance.
 */
object GlanceColors {
    val text100 = ColorProvider(day = LightPalette.text100, night = DarkPalette.text100)
    /**
     * Both sides use DarkPalette.text100, so this color stays the same in day and night.
     */
    val overlayWhite = ColorProvider(day = DarkPalette.text100, night = DarkPalette.text100)
    val text55 = ColorProvider(day = LightPalette.text55, night = DarkPalette.text55)
    val text40 = ColorProvider(day = LightPalette.text40, night = DarkPalette.text40)
    val background0 = ColorProvider(day = LightPalette.background0, night = DarkPalette.background0)
    val background10 = ColorProvider(day = LightPalette.background10, night = DarkPalette.background10)
    val background20 = ColorProvider(day = LightPalette.background20, night = DarkPalette.background20)
    val accent100 = ColorProvider(day = LightPalette.accent100, night = DarkPalette.accent100)
    val accent70 = ColorProvider(day = LightPalette.accent70, night = DarkPalette.accent70)
}
