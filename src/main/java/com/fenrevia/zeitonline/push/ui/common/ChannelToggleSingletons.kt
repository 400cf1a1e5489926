/*
 * Keeps one shared composable lambda in a singleton object; it lays out a single 10dp square Box.
 */
package com.fenrevia.zeitonline.push.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("TestFunctionName", "FunctionName", "ktlint")
internal object ChannelToggleSingletons {
    // Empty 10dp box
    var `lambda-1`: @Composable () -> Unit = {
        Box(Modifier.size(10.dp))
    }
}
