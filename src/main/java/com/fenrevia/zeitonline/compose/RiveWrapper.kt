/*
 * Loads a Rive file from a raw resource on a remembered worker and, once it has loaded, shows it
 * with a view model instance that the caller's content receives first so it can set inputs. In
 * inspection mode a plain green box is drawn instead, and while loading or after an error nothing
 * is drawn.
 */
package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import app.rive.Result
import app.rive.Rive
import app.rive.RiveFileSource
import app.rive.RivePointerInputMode
import app.rive.ViewModelInstance
import app.rive.rememberRiveFile
import app.rive.rememberRiveWorker
import app.rive.rememberViewModelInstance

@Composable
fun RiveWrapper(
    modifier: Modifier = Modifier,
    resId: Int,
    successContent: @Composable (ViewModelInstance) -> Unit
) {
    val isInEditMode = LocalInspectionMode.current
    if (isInEditMode) {
        Box(
            modifier.background(Color.Green)
        )
    } else {
        val worker = rememberRiveWorker()
        // The source is resolved on every composition, but only the first one is kept
        val rawRes = RiveFileSource.RawRes.from(resId)
        val fileSource = remember {
            rawRes
        }
        when (val fileResult = rememberRiveFile(fileSource, worker)) {
            is Result.Error -> {}
            Result.Loading -> {}
            is Result.Success -> {
                val closableViewModel = rememberViewModelInstance(fileResult.value)
                // The caller's content gets the same instance that Rive renders with, so its
                // property writes reach the displayed animation.
                successContent(closableViewModel)
                Rive(
                    file = fileResult.value,
                    modifier = modifier,
                    true,
                    viewModelInstance = closableViewModel,
                    pointerInput = RivePointerInputMode.PassThrough
                )
            }
        }
    }
}
