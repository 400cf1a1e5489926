/*
 * The two resting positions the menu sheet can settle at.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.menu

enum class MenuDragValue {
    Hidden,

    Expanded,
}
