/*
 * Keeps a composable delete icon in an object, so it is created once and every caller shares the
 * same lambda instance.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.text100

internal object PlaylistViewSingletons {
    // Delete icon of the playlist section
    val deleteIcon = @Composable {
        // The description is read from string resources during composition, so it follows the
        // current locale; the tint is fixed to text100 instead of coming from the surrounding
        // content color.
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = stringResource(id = R.string.playlist_section_delete_button_text),
            tint = Color.text100,
        )
    }
}
