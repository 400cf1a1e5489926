/*
 * Exposes the app's theme colors as extension properties on Color.Companion, so composables can
 * write Color.text100 and similar. Most getters are composable and resolve through colorPalette(),
 * which picks DarkPalette or LightPalette from the system dark-theme setting each time it is read.
 * The white and black constants return fixed ARGB values instead. parseString turns a hex string
 * into an opaque color.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Palette-backed getters can only be read during composition, because colorPalette() calls the
 * composable isSystemInDarkTheme().
 */
val Color.Companion.background0: Color
    @Composable get() = colorPalette().background0

val Color.Companion.background10: Color
    @Composable get() = colorPalette().background10

val Color.Companion.background20: Color
    @Composable get() = colorPalette().background20

val Color.Companion.text100: Color
    @Composable get() = colorPalette().text100

val Color.Companion.text70: Color
    @Composable get() = colorPalette().text70

val Color.Companion.text55: Color
    @Composable get() = colorPalette().text55

val Color.Companion.text40: Color
    @Composable get() = colorPalette().text40

val Color.Companion.text50: Color
    @Composable get() = colorPalette().text50

val Color.Companion.background100: Color
    @Composable get() = colorPalette().background100

val Color.Companion.dividerStrong: Color
    @Composable get() = colorPalette().dividerStrong

val Color.Companion.action: Color
    @Composable get() = colorPalette().action

val Color.Companion.border100: Color
    @Composable get() = colorPalette().border100

val Color.Companion.border70: Color
    @Composable get() = colorPalette().border70

val Color.Companion.accent100: Color
    @Composable get() = colorPalette().accent100

val Color.Companion.accent70: Color
    @Composable get() = colorPalette().accent70

val Color.Companion.feedbackFocus: Color
    /**
     * The public feedback* names read palette members spelled feeback*, so renaming either side
     * must keep this mapping intact.
     */
    @Composable get() = colorPalette().feebackFocus

val Color.Companion.feedbackSuccess: Color
    @Composable get() = colorPalette().feebackSuccess

val Color.Companion.feedbackWarning: Color
    @Composable get() = colorPalette().feebackWarning

val Color.Companion.feedbackError: Color
    @Composable get() = colorPalette().feebackError

// Fixed colors
val Color.Companion.white0 get() = Color(0xFFFFFFFF)
val Color.Companion.white20 get() = Color(0xCCFFFFFF)
/**
 * The top byte is alpha, so 0x99 is 153 of 255, about 60% opacity over pure white.
 */
val Color.Companion.white60 get() = Color(0x99FFFFFF)
val Color.Companion.white40 get() = Color(0x66FFFFFF)
val Color.Companion.white72 get() = Color(0xB8FFFFFF)
val Color.Companion.white80 get() = Color(0xCCFFFFFF)
val Color.Companion.white88 get() = Color(0xE0FFFFFF)
val Color.Companion.black100 @Composable get() = Color(0xFF000000)
val Color.Companion.black80 @Composable get() = Color(0xCC000000)
val Color.Companion.black60 @Composable get() = Color(0x99000000)
val Color.Companion.black40 @Composable get() = Color(0x66000000)

// Onboarding screen
val Color.Companion.backgroundOnboarding: Color
    @Composable get() = colorPalette().backgroundOnboarding

val Color.Companion.titleOnboarding: Color
    @Composable get() = colorPalette().titleOnboarding

val Color.Companion.descriptionOnboarding: Color
    @Composable get() = colorPalette().descriptionOnboarding

val Color.Companion.primaryButtonOnboarding: Color
    /**
     * This getter reads the palette's primaryButtonText, not a member named after the onboarding
     * button.
     */
    @Composable get() = colorPalette().primaryButtonText

// Article screen
val Color.Companion.backgroundArticleActions: Color
    @Composable get() = colorPalette().backgroundArticleActions

val Color.Companion.separatorArticleActions: Color
    @Composable get() = colorPalette().separatorArticleActions

val Color.Companion.backgroundTopShadow: Color
    @Composable get() = colorPalette().backgroundTopShadow

val Color.Companion.backgroundToggleChecked: Color
    @Composable get() = colorPalette().backgroundToggleChecked

val Color.Companion.backgroundToggleUnchecked: Color
    @Composable get() = colorPalette().backgroundToggleUnchecked

@Composable
fun colorPalette(): ColorPalette {
    // The palette is chosen on every call rather than cached, so it follows the current system
    // theme each time a getter is read.
    return if (isSystemInDarkTheme()) DarkPalette else LightPalette
}

fun Color.Companion.parseString(hex: String): Color {
    // The string is parsed as base 16 with no '#' prefix, and a '#' makes toLong throw. The OR
    // forces the alpha byte to 0xFF, so "1A2B3C" gives 0xFF1A2B3C and "80FF0000" also comes out
    // fully opaque.
    return Color(hex.toLong(16) or 0xFF000000)
}
