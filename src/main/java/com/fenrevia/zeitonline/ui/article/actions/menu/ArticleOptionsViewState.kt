/*
 * Holds what the article options menu renders, including edit mode, the queue, bookmark and
 * comment states, and the action list; giftState and onboardingConfig may be null.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.OnboardingConfig

data class ArticleOptionsViewState(
    val isAudioPlaying: Boolean,
    val isInEditState: Boolean,
    val addToQueueState: AddToQueueState,
    val bookmarkState: BookmarkState,
    val commentState: CommentState,
    val maxItems: Int,
    val actions: List<ArticleAction>,
    val giftState: GiftState?,
    val showOnboarding: Boolean,
    val onboardingConfig: OnboardingConfig?,
)
