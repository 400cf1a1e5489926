/*
 * Options menu events: starting editing, finishing editing, and pinning one action by its id.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

sealed class ArticleOptionsViewEvent {
    object EditEvent : ArticleOptionsViewEvent()
    object EditDoneEvent : ArticleOptionsViewEvent()
    data class PinActionEvent(val actionId: ArticleActionId) : ArticleOptionsViewEvent()
}
