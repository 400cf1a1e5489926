/*
 * Action identifiers whose names are stored as pinned ids, so renaming one makes previously saved
 * names fail to parse.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

enum class ArticleActionId {
    Bookmark,
    Share,
    Comment,
    Audio,
    Gift,
    Summarize,
    PlayNext,
    Home,
    ShowBookmarks,
    UserMenu,
}
