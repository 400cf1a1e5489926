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
