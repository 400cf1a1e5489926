/*
 * Chooses what the audio widget shows for its current size. It shows the empty state while loading
 * or when there are no articles, a single-article compact layout, or a list layout that receives
 * the height available for the list.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState

@Composable
private fun AudioNewsWidgetContentLambda(
    state: GenericNewsWidgetState,
    widget: AudioWidget,
    currentSize: DpSize,
    context: Context,
    coilImageLoader: CoilImageProvider,
    heightForListCalculation: Dp
) {
    // Loading takes precedence, so articles that are already present stay hidden while isLoading
    // is true.
    if (state.isLoading || state.articles.isEmpty()) {
        widget.EmptyState()
    } else {
        // Sizes other than the three named constants match no branch, so nothing is drawn for
        // them.
        when (currentSize) {
            AudioWidget.COMPACT -> {
                widget.CompactAudioLayout(state.articles.firstOrNull(), context, coilImageLoader = coilImageLoader, size = "S")
            }

            // The size label passed on is "M" for EXPANDED and "L" for EXPANDED_MAX, alongside "S"
            // for compact.
            AudioWidget.EXPANDED, AudioWidget.EXPANDED_MAX -> {
                widget.DefaultAudioListLayout(
                    articles = state.articles,
                    availableHeight = heightForListCalculation,
                    context = context,
                    coilImageLoader = coilImageLoader,
                    size = if (currentSize == AudioWidget.EXPANDED) "M" else "L"
                )
            }
        }
    }
}
