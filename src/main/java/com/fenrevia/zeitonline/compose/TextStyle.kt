package com.fenrevia.zeitonline.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R

val GothicFontFamily = FontFamily(
    Font(
        R.font.tabletgothic_regular,
        FontWeight.Normal
    )
)

/**
 * Each family holds one font registered as FontWeight.Normal, so weight is chosen by picking the
 * family, not by fontWeight.
 */
val GothicBoldFontFamily = FontFamily(
    Font(
        R.font.tabletgothic_bold,
        FontWeight.Normal
    )
)

val GothicSemiBoldFontFamily = FontFamily(
    Font(
        R.font.tabletgothing_semibold,
        FontWeight.Normal
    )
)

/**
 * Only body1 and body2 are set, and they match; other styles keep Material defaults.
 */
val Typography = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = GothicFontFamily,
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = GothicFontFamily,
    )
)

/**
 * Base styles of the gothic families; callers copy them with their size and color. There is no heavy font file, so
 * gothicHeavy draws the bold family with a heavier synthesized weight.
 */
object TextStyles {
    val gothicRegular = TextStyle(fontFamily = GothicFontFamily)
    val gothicBold = TextStyle(fontFamily = GothicBoldFontFamily)
    val gothicSemiBold = TextStyle(fontFamily = GothicSemiBoldFontFamily)
    val gothicHeavy = TextStyle(fontFamily = GothicBoldFontFamily, fontWeight = FontWeight.Black)
}
