package com.fenrevia.zeitonline.compose

// Holders for the optional teaser action slots that TeaserActions draws; a null holder hides its slot.

data class CommentsAction(
    val count: String?,
    val onClick: () -> Unit,
)

data class BookmarkAction(
    val isBookmarked: Boolean,
    val onToggle: () -> Unit,
)

data class QueueAction(
    val articleId: String,
    val teaserId: String?,
    val isInQueue: Boolean,
    val onAdd: (String?) -> Unit,
)

sealed class LastAction {
    data class Share(val articleUrl: String?) : LastAction()
    data class More(val onClick: () -> Unit) : LastAction()
}
