package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * A base theme to pass the app typography through unto Compose.
 */
@Composable
fun ZeitTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), // currently not used
    content: @Composable () -> Unit
) {
    // Only typography is overridden; colors and shapes keep MaterialTheme defaults.
    MaterialTheme(
        typography = Typography,
        content = content
    )
}
