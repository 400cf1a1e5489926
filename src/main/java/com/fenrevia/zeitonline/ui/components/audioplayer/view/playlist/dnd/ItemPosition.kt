package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

/**
 * An item of a reorderable list: its index in the list and its lazy-list key.
 */
data class ItemPosition(
    val index: Int,
    val key: Any?
)
