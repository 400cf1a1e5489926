/*
 * Each annotation class bundles two previews, so one annotation renders a composable in light and
 * dark mode, at two widths, or at two font scales.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotations for the cp_extra composables.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewWrapper

@Preview(name = "Small phone", showBackground = true, widthDp = 320)
@Preview(name = "Phone", showBackground = true, widthDp = 411)
annotation class SmallPreviews

/**
 * fontScale multiplies text size, so these previews show how long text wraps or clips.
 */
@Preview(name = "Font scale 1.5", showBackground = true, fontScale = 1.5f)
@Preview(name = "Font scale 2", showBackground = true, fontScale = 2f)
annotation class ExpandedFontScalePreviews
