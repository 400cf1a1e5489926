package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.article

/**
 *  contains allowance of freebies and number used
 */
data class ArticleAllowance(
    val allowance: Int,
    val used: Int
)
