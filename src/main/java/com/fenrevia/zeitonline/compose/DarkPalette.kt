/*
 * Supplies the dark-theme values of ColorPalette as a singleton, mostly as literal ARGB colors,
 * with backgroundArticleActions and the toggle entries reusing properties declared earlier.
 * GlanceColors reads it for the night side of each pair, and for both sides of overlayWhite.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.ui.graphics.Color

object DarkPalette : ColorPalette {
    override val background0 = Color(0xFF121212)
    override val background10 = Color(0xFF232323)
    override val background20 = Color(0xFF2E2E2E)
    override val text100 = Color(0xFFFFFFFF)
    override val text70 = Color(0xFFBABABA)
    override val text55 = Color(0xFF999999)
    override val text40 = Color(0xFF8B8B8B)
    override val text50 = Color(0xFFA3A3A3)
    override val background100 = Color(0xFFFFFFFF)
    override val dividerStrong = Color(0xFF8B8B8B)
    override val action = Color(0xFFFFFFFF)
    override val border100 = Color(0xFF363636)
    override val border70 = Color(0xFF2E2E2E)
    override val accent100 = Color(0xFFEB362E)
    override val accent70 = Color(0xFF8C1511)
    override val feebackFocus = Color(0xFF54A3FE)
    override val feebackSuccess = Color(0xFF09864D)
    override val feebackWarning = Color(0xFFFFD60A)
    override val feebackError = Color(0xFFF13638)
    /**
     * The onboarding entries repeat literals from the opposite palette: backgroundOnboarding
     * equals LightPalette.background0, and titleOnboarding equals LightPalette.text100.
     */
    override val backgroundOnboarding = Color(0xFFFFFFFF)
    override val titleOnboarding = Color(0xFF252525)
    override val descriptionOnboarding = Color(0xFF444444)
    override val primaryButtonText = Color(0xFFFFFFFF)
    // Article actions
    override val backgroundArticleActions = background10
    override val backgroundTopShadow = Color(0xFF000000)
    override val separatorArticleActions = Color.white60
    // Toggles
    override val backgroundToggleChecked: Color = text70
    override val backgroundToggleUnchecked: Color = background20
}
