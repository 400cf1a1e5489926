/*
 * Supplies the light-theme values of ColorPalette as a singleton, mostly as literal ARGB colors,
 * with the article-action, shadow and toggle entries reusing properties declared earlier.
 * GlanceColors reads it for the day side of each pair.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.ui.graphics.Color

object LightPalette : ColorPalette {
    override val background0 = Color(0xFFFFFFFF)
    override val background10 = Color(0xFFEEEEEE)
    override val background20 = Color(0xFFDFDFE1)
    override val text100 = Color(0xFF252525)
    override val text70 = Color(0xFF444444)
    override val text55 = Color(0xFF69696C)
    override val text40 = Color(0xFF999999)
    override val text50 = Color(0xFF7F7F81)
    override val background100 = Color(0xFF252525)
    override val dividerStrong = Color(0xFF999999)
    override val action = Color(0xFF252525)
    override val border100 = Color(0xFFCCCCCF)
    override val border70 = Color(0xFFE4E4E4)
    override val accent100 = Color(0xFFB91109)
    override val accent70 = Color(0xFF880D07)
    override val feebackFocus = Color(0xFF005FCC)
    override val feebackSuccess = Color(0xFF07884D)
    override val feebackWarning = Color(0xFFFFE246)
    override val feebackError = Color(0xFFBF4040)
    /**
     * The onboarding entries repeat DarkPalette literals: backgroundOnboarding equals
     * DarkPalette.background10, titleOnboarding equals DarkPalette.text100, and
     * descriptionOnboarding equals DarkPalette.text70.
     */
    override val backgroundOnboarding = Color(0xFF232323)
    override val titleOnboarding = Color(0xFFFFFFFF)
    override val descriptionOnboarding = Color(0xFFBABABA)
    override val primaryButtonText = Color(0xFF121212)
    // Article actions
    override val backgroundArticleActions = background0
    override val backgroundTopShadow = border70
    override val separatorArticleActions = border100
    // Toggles
    override val backgroundToggleChecked: Color = text100
    override val backgroundToggleUnchecked: Color = background20
}
