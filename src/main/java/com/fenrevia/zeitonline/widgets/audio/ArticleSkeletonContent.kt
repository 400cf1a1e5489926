/*
 * Callable composable object; each call renders the widget's AudioArticleItemSkeleton once.
 */
package com.fenrevia.zeitonline.widgets.audio

import androidx.compose.runtime.Composable

internal class ArticleSkeletonContent(private val widget: AudioWidget) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        widget.AudioArticleItemSkeleton()
    }
}
