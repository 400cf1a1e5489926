/*
 * Shows a German dialog with three choices for a download started without Wi-Fi. The caller
 * decides visibility and handles every outcome through the four callbacks. The button labels are
 * defined once at file level and passed in as button content. Tapping outside or pressing back
 * calls onDismissRequest, which is separate from the three button choices.
 */
package com.fenrevia.zeitonline.offline.data.modals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.compose.TextStyles

private val downloadNowLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Jetzt herunterladen", style = TextStyles.gothicBold)
}

private val laterOverWifiLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Später über WLAN", style = TextStyles.gothicRegular)
}

private val openSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Einstellungen öffnen", style = TextStyles.gothicRegular)
}

/**
 * Shown when a download is started off Wi-Fi while downloads are set to Wi-Fi only: download now over
 * the mobile network, queue it for the next Wi-Fi connection, or open the download settings.
 */
@Composable
fun WifiOnlyDownloadDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    onUseCellular: () -> Unit,
    onQueueForLater: () -> Unit,
    onOpenSettings: () -> Unit
) {
    // When showDialog is false nothing is composed, so none of the callbacks can fire.
    if (!showDialog) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = "Kein WLAN", style = TextStyles.gothicBold) },
        text = {
            Text(
                text = "Downloads sind auf WLAN beschränkt. Jetzt über das Mobilfunknetz herunterladen?",
                style = TextStyles.gothicRegular
            )
        },
        confirmButton = { Button(onClick = onUseCellular, content = downloadNowLabel) },
        dismissButton = {
            Column {
                // The two secondary actions are stacked vertically in a Column because
                // AlertDialog's dismiss slot takes a single composable.
                TextButton(onClick = onQueueForLater, content = laterOverWifiLabel)
                TextButton(onClick = onOpenSettings, content = openSettingsLabel)
            }
        }
    )
}
