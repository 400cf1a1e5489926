/*
 * Describes one article menu entry; when saved pins are loaded, the service overwrites only its
 * pinned flag.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import androidx.annotation.DrawableRes

data class ArticleAction(
    val id: ArticleActionId,
    val label: String,
    @DrawableRes val icon: Int,
    val pinned: Boolean,
    val group: ArticleActionGroup,
    val isDisabled: Boolean = false,
    val pinnable: Boolean = false,
)
