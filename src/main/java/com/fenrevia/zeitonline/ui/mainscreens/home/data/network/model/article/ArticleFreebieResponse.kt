/*
 * One item of the list returned when a freebie is posted.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.article

data class ArticleFreebieResponse(
    val token: String,
    val content: String,
    val path: String,
    val created: String
)
