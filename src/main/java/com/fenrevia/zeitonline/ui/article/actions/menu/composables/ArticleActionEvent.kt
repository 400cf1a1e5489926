/*
 * Lists ten article-action events as a sealed hierarchy, so a when over them can be exhaustive.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

sealed class ArticleActionEvent  {
    /**
     * Each case carries whether its action was pinned. As data classes, two events of one case are
     * equal only when their pinned values match.
     */
    data class Bookmark(val pinned: Boolean) : ArticleActionEvent()
    data class Share(val pinned: Boolean) : ArticleActionEvent()
    data class Comment(val pinned: Boolean) : ArticleActionEvent()
    data class Gift(val pinned: Boolean) : ArticleActionEvent()
    data class PlayNext(val pinned: Boolean) : ArticleActionEvent()
    data class Audio(val pinned: Boolean) : ArticleActionEvent()
    data class Menu(val pinned: Boolean): ArticleActionEvent()
    data class Home(val pinned: Boolean): ArticleActionEvent()
    data class UserMenu(val pinned: Boolean): ArticleActionEvent()
    data class BookmarkList(val pinned: Boolean): ArticleActionEvent()
}
