/*
 * Records whether an item is already in the queue, with its optional id.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

data class AddToQueueState(
    val existsInQueue: Boolean = false,
    val id: String? = null
)
