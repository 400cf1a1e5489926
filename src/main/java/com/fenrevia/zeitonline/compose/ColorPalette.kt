/*
 * Declares the named colors that a theme must supply. LightPalette and DarkPalette each implement
 * it, and GlanceColors pairs their matching entries for day and night, so a new property here
 * needs an override in both objects.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.ui.graphics.Color

interface ColorPalette {
    val background0: Color
    val background10: Color
    val background20: Color

    val text100: Color
    val text70: Color
    val text55: Color
    val text40: Color
    val text50: Color
    val background100: Color
    val dividerStrong: Color
    val action: Color

    val border100: Color
    val border70: Color

    val accent100: Color
    val accent70: Color

    val feebackFocus: Color
    val feebackSuccess: Color
    val feebackWarning: Color
    val feebackError: Color

    val backgroundOnboarding: Color
    val titleOnboarding: Color
    val descriptionOnboarding: Color
    val primaryButtonText: Color

    val backgroundArticleActions: Color
    val backgroundTopShadow: Color
    val separatorArticleActions: Color

    /**
     * Both palettes set these two from other palette properties rather than from literals.
     */
    val backgroundToggleChecked: Color
    val backgroundToggleUnchecked: Color
}
