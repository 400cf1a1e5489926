package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Color.Companion.Background0: Color
    @Composable get() = colorPalette().background0

val Color.Companion.Background10: Color
    @Composable get() = colorPalette().background10

val Color.Companion.Background20: Color
    @Composable get() = colorPalette().background20

val Color.Companion.Text100: Color
    @Composable get() = colorPalette().text100

val Color.Companion.Text70: Color
    @Composable get() = colorPalette().text70

val Color.Companion.Text55: Color
    @Composable get() = colorPalette().text55

val Color.Companion.Text40: Color
    @Composable get() = colorPalette().text40

val Color.Companion.Border100: Color
    @Composable get() = colorPalette().border100

val Color.Companion.Border70: Color
    @Composable get() = colorPalette().border70

val Color.Companion.Accent100: Color
    @Composable get() = colorPalette().accent100

val Color.Companion.Accent70: Color
    @Composable get() = colorPalette().accent70

val Color.Companion.FeedbackFocus: Color
    @Composable get() = colorPalette().feebackFocus

val Color.Companion.FeedbackSuccess: Color
    @Composable get() = colorPalette().feebackSuccess

val Color.Companion.FeedbackWarning: Color
    @Composable get() = colorPalette().feebackWarning

val Color.Companion.FeedbackError: Color
    @Composable get() = colorPalette().feebackError

// Fixed colors
val Color.Companion.White0 get() = Color(0xFFFFFFFF)
/**
 * The leading byte is alpha: 0xCC is 204/255, about 80% opacity, and 0x99 about 60%.
 */
val Color.Companion.White20 get() = Color(0xCCFFFFFF)
val Color.Companion.White60 get() = Color(0x99FFFFFF)
val Color.Companion.Black100 @Composable get() = Color(0xFF000000)
val Color.Companion.Black80 @Composable get() = Color(0xCC000000)
val Color.Companion.Black60 @Composable get() = Color(0x99000000)
val Color.Companion.Black40 @Composable get() = Color(0x66000000)

// Onboarding screen
val Color.Companion.BackgroundOnboarding: Color
    @Composable get() = colorPalette().backgroundOnboarding

val Color.Companion.TitleOnboarding: Color
    @Composable get() = colorPalette().titleOnboarding

val Color.Companion.DescriptionOnboarding: Color
    @Composable get() = colorPalette().descriptionOnboarding

val Color.Companion.PrimaryButtonOnboarding: Color
    @Composable get() = colorPalette().primaryButtonText

// Article screen
val Color.Companion.BackgroundArticleActions: Color
    @Composable get() = colorPalette().backgroundArticleActions

val Color.Companion.SeparatorArticleActions: Color
    @Composable get() = colorPalette().separatorArticleActions

val Color.Companion.BackgroundTopShadow: Color
    @Composable get() = colorPalette().backgroundTopShadow

val Color.Companion.BackgroundToggleChecked: Color
    @Composable get() = colorPalette().backgroundToggleChecked

val Color.Companion.BackgroundToggleUnchecked: Color
    @Composable get() = colorPalette().backgroundToggleUnchecked

@Composable
fun colorPalette(): ColorPalette {
    // Follows the system dark setting, so every palette-backed color below switches when the
    // device theme changes.
    return if (isSystemInDarkTheme()) DarkPalette else LightPalette
}

/**
 * The hex string must be plain digits without a "#" prefix, or toLong throws
 * NumberFormatException, as it does for an empty string. OR-ing in 0xFF000000 always forces full
 * opacity: "1A2B3C" gives 0xFF1A2B3C, and an alpha given in the string, as in "80FFFFFF", is
 * overridden to FF.
 */
fun Color.Companion.parseString(hex: String): Color {
    return Color(hex.toLong(16) or 0xFF000000)
}
