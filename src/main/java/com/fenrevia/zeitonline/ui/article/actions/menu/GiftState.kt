/*
 * Carries used and allowance counts, an article id, a mutable url and an error flag.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

data class GiftState(
    val used: Int,
    val allowance: Int,
    val articleId: String?,
    var url: String?,
    val error: Boolean,
)
