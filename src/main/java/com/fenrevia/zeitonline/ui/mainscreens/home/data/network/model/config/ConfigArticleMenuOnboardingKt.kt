/*
 * Converts parsed article-menu onboarding config into the domain OnboardingConfig, flattening both
 * buttons into label and action values.
 */
@file:JvmName("ConfigArticleMenuOnboardingKt")

package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionId
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.OnboardingConfig

fun ConfigArticleMenuOnboarding.toOnboardingConfig(): OnboardingConfig = OnboardingConfig(
    title,
    text,
    primaryButton.label,
    primaryButton.action,
    secondaryButton.label,
    secondaryButton.action,
    if (highlightItem == BOOKMARKS_ACTION_ID) {
        ArticleActionId.ShowBookmarks
    } else {
        null
    }
)

/**
 * Only this exact string, compared case-sensitively, highlights the bookmarks action, so
 * "Merkliste-Shortcut" or null yields no highlight.
 */
private const val BOOKMARKS_ACTION_ID = "merkliste-shortcut"
