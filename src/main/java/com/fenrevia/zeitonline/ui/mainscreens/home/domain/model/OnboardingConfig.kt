package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionId

/**
 * The article menu onboarding as the menu shows it. The actions are the raw action strings of the
 * config's buttons. highlightedActionId marks the action that gets the "new" badge; null marks
 * none.
 */
data class OnboardingConfig(
    val title: String,
    val text: String,
    val primaryButtonText: String,
    val primaryAction: String,
    val secondaryButtonText: String,
    val secondaryAction: String,
    val highlightedActionId: ArticleActionId?
)
