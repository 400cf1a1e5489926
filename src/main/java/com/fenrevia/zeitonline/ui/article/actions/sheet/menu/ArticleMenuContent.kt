/*
 * Selects which panel the article menu sheet shows, or NONE.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.menu

enum class ArticleMenuContent {
    ACTIONS,
    GIFT,
    BOOKMARKS,
    NONE,
}
