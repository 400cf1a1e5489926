/*
 * Shows a German confirmation dialog before a downloaded episode is removed, with a bold confirm
 * button and a regular cancel button. The caller owns visibility through showDialog and must clear
 * it in its callbacks, since nothing here changes that flag.
 */
package com.fenrevia.zeitonline.offline.data.modals

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.compose.TextStyles

/**
 * Bold marks the confirming label.
 */
private val confirmRemoveLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Ja, entfernen", style = TextStyles.gothicBold)
}

/**
 * Regular weight keeps cancel visually secondary to the bold confirm label.
 */
private val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Abbrechen", style = TextStyles.gothicRegular)
}

/**
 * Asks before a downloaded audio is removed from the device. Nothing shows while showDialog is false.
 */
@Composable
fun RemoveDownloadDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // Returning early composes nothing, so the AlertDialog and its window exist only while
    // showDialog is true.
    if (!showDialog) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "Aus Downloads entfernen?", style = TextStyles.gothicBold) },
        text = { Text(text = "Die Folge wird von diesem Gerät gelöscht.", style = TextStyles.gothicRegular) },
        confirmButton = { Button(onClick = onConfirm, content = confirmRemoveLabel) },
        dismissButton = { TextButton(onClick = onCancel, content = cancelLabel) }
    )
}
