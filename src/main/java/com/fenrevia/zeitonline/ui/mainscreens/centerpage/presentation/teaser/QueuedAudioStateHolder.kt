/*
 * Wraps the Compose state listing queued audio teaser ids, which callers must supply.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.compose.runtime.MutableState

data class QueuedAudioStateHolder(
    val queuedAudioTeaserIds: MutableState<List<String>>
)
