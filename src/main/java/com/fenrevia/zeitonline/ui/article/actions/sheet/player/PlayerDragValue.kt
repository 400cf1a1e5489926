/*
 * Positions a draggable player can rest in: hidden, collapsed or expanded.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.player

enum class PlayerDragValue {
    Hidden, Collapsed, Expanded
}
