/*
 * Direction a swipe resolved to: next, previous, or none, checked exhaustively in a when.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.player

sealed class SwipeSignal {
    object Next : SwipeSignal()
    object Previous : SwipeSignal()
    object None : SwipeSignal()
}
