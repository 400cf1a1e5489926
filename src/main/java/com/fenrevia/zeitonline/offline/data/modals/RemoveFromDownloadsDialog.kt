package com.fenrevia.zeitonline.offline.data.modals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.compose.TextStyles

/**
 * File-private, so the same names in WifiOnlyDownloadDialog.kt do not clash; bold marks the
 * confirming label.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "Ja, entfernen", style = TextStyles.gothicBold)
}

private val lambda2: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen", style = TextStyles.gothicRegular)
}
