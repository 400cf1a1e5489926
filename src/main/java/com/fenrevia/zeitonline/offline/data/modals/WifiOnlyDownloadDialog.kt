package com.fenrevia.zeitonline.offline.data.modals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.compose.TextStyles

/**
 * The RowScope receiver matches the Material3 button content slot; only this label uses the bold
 * style.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "Jetzt herunterladen", style = TextStyles.gothicBold)
}

private val lambda2: @Composable RowScope.() -> Unit = {
    Text(text = "Später über WLAN", style = TextStyles.gothicRegular)
}

private val lambda3: @Composable RowScope.() -> Unit = {
    Text(text = "Einstellungen öffnen", style = TextStyles.gothicRegular)
}
