/*
 * Defines two Glance text styles for widgets. They share the size and the themed
 * GlanceColors.text100 color, and differ only in weight and font family.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.ui.unit.sp
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

// Font families
val gothicFontFamilyGlance = FontFamily("tabletgothic_regular")
val gothicBoldFontFamilyGlance = FontFamily("tabletgothic_bold")

/**
 * Glance text styles.
 */
object GlanceTextStyles {
    val gothicRegular = TextStyle(
        color = GlanceColors.text100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = gothicFontFamilyGlance
    )

    val gothicBold = TextStyle(
        color = GlanceColors.text100,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = gothicBoldFontFamilyGlance
    )
}
