/*
 * The two groups, Left or Right, that an ArticleAction can belong to.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

enum class ArticleActionGroup {
    Left,
    Right,
}
