/*
 * Defines the default article action entries as one fixed list: five in the left group, then four
 * in the right group. Each entry pairs an action id with a German label, a drawable icon, a
 * starting pinned flag and a pinnable flag.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import com.fenrevia.zeitonline.R

/**
 * Five of the nine entries start pinned: Bookmark, Share, Comment and Gift on the left, and Audio
 * on the right. Only PlayNext and Audio have pinnable set to true. PlayNext starts unpinned and
 * Audio starts pinned. All left-group entries come before the right-group entries in the list.
 */
val initialActionsList: List<ArticleAction> = listOf(
    ArticleAction(
        id = ArticleActionId.Bookmark,
        label = "Auf die Merkliste",
        icon = R.drawable.ic_bookmark_unselected,
        pinned = true,
        group = ArticleActionGroup.Left,
        pinnable = false,
    ),
    ArticleAction(
        id = ArticleActionId.Share,
        label = "Teilen",
        icon = R.drawable.zon_share,
        pinned = true,
        group = ArticleActionGroup.Left,
        pinnable = false,
    ),ArticleAction(
        id = ArticleActionId.Comment,
        label = "Kommentare ansehen",
        icon = R.drawable.zon_comment,
        pinned = true,
        group = ArticleActionGroup.Left,
        pinnable = false,
    ),
    ArticleAction(
        id = ArticleActionId.Gift,
        label = "Verschenken",
        icon = R.drawable.zon_gift,
        pinned = true,
        group = ArticleActionGroup.Left,
        pinnable = false,
    ),
    ArticleAction(
        id = ArticleActionId.PlayNext,
        label = "Audio zur Warteschlange hinzufügen",
        icon = R.drawable.ic_play_next,
        pinned = false,
        group = ArticleActionGroup.Left,
        pinnable = true,
    ),

    // Right group
    ArticleAction(
        id = ArticleActionId.Audio,
        label = "Audioplayer und Warteschlange",
        icon = R.drawable.zon_audio_small,
        pinned = true,
        group = ArticleActionGroup.Right,
        pinnable = true,
    ),
    ArticleAction(
        id = ArticleActionId.ShowBookmarks,
        label = "Merkliste",
        icon = R.drawable.zon_merkliste,
        pinned = false,
        group = ArticleActionGroup.Right,
        pinnable = false,
    ),
    ArticleAction(
        id = ArticleActionId.Home,
        label = "Zur Startseite",
        icon = R.drawable.zon_home,
        pinned = false,
        group = ArticleActionGroup.Right,
        pinnable = false,
    ),
    ArticleAction(
        id = ArticleActionId.UserMenu,
        label = "Konto und Einstellungen",
        icon = R.drawable.zon_user,
        pinned = false,
        group = ArticleActionGroup.Right,
        pinnable = false,
    ),
)
