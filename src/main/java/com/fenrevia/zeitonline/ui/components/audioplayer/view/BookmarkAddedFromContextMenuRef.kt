package com.fenrevia.zeitonline.ui.components.audioplayer.view

/**
 * Calls bookmarkAddedFromContextMenu from a suspend context.
 *
 * @param position The value passed on to bookmarkAddedFromContextMenu.
 */
internal suspend fun AudioPlayerBigView.bookmarkAddedFromContextMenuRef(position: String) {
    // Forwards the position string unchanged, without parsing or checking it.
    bookmarkAddedFromContextMenu(position)
}
