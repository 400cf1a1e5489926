/*
 * Builds an article actions menu in Compose: a header with a title, an edit/done toggle and an
 * optional onboarding banner, followed by the actions split into a left group, a divider and a
 * right group. ArticleActionsMenu gets its view model from articleActionsViewModel, collects its
 * view state and passes plain values and callbacks down to Header, Actions and ActionItem. User
 * input goes back in two ways: ArticleOptionsViewEvent values go through onEvent to the view
 * model, while taps on an action outside edit mode go through resolveAction to the onAction
 * listeners. The isInEditState flag from the view state switches every row between running its
 * action and toggling its pinned flag.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.separatorArticleActions
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleAction
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionGroup
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionId
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewEvent
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleOptionsViewState
import com.fenrevia.zeitonline.ui.article.actions.menu.CommentState
import com.fenrevia.zeitonline.ui.article.actions.menu.articleActionsViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.OnboardingConfig

/**
 * Entry point of the menu; draws nothing at all when no view model is available, and otherwise
 * recomposes whenever the collected view state changes.
 */
@Composable
fun ArticleActionsMenu(
    modifier: Modifier,
    onAction: List<(event: ArticleActionEvent) -> Unit>
) {
    val articleOptionsViewModel: ArticleActionsMenuViewModel? = articleActionsViewModel()
    // A null view model ends the composable early, so neither the header nor the actions are
    // shown.
    if(articleOptionsViewModel == null)
        return
    // collectAsState subscribes to the view model's state stream, and each new emission triggers
    // recomposition of this function.
    val viewState by articleOptionsViewModel.viewState.collectAsState()
    // One bound callback is shared by the header and every row, so all menu events reach the same
    // view model instance.
    val onEvent = articleOptionsViewModel::onEvent
    val inEditState = viewState.isInEditState

    Column(
        modifier = modifier
    ) {
        Header(
            viewState, inEditState, onEvent,
            articleOptionsViewModel::onOnboardingShown,
            articleOptionsViewModel::onPrimaryOnboardingButton,
            articleOptionsViewModel::onSecondaryOnboardingButton,
            articleOptionsViewModel::onOnboardingDismiss
        )

        // The lambda's own target value is passed to Actions instead of inEditState, so during the
        // crossfade the outgoing list keeps rendering in its old mode and the incoming list
        // renders in its new one.
        AnimatedContent(
            targetState = inEditState
        ) {
            Actions(
                viewState.actions,
                it,
                viewState.bookmarkState.selected,
                onEvent,
                onAction,
                viewState.commentState,
                viewState.onboardingConfig,
                viewState.showOnboarding
            )
        }
    }
}

/**
 * Header row plus optional onboarding banner; the four onboarding callbacks are only forwarded to
 * the banner and to its shown effect.
 */
@Composable
private fun Header(
    state: ArticleOptionsViewState,
    inEditState: Boolean,
    onEvent: (event: ArticleOptionsViewEvent) -> Unit,
    onOnboardingShown: () -> Unit,
    onOnboardingPrimaryButtonClick: () -> Unit,
    onOnboardingSecondaryButtonClick: () -> Unit,
    onOnboardingDismiss: () -> Unit
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = Color.text100,
                fontSize = 16.sp,
                style = TextStyles.gothicBold,
                text = "Menü"
            )
            // The info icon appears only in edit mode and fades in and out with the mode change.
            AnimatedVisibility(
                visible = inEditState,
                enter = fadeIn(),
                exit = fadeOut(),

                ) {
                Icon(
                    modifier = Modifier
                        .padding(top = 17.dp, start = 8.dp)
                        .size(18.dp)
                        .rotate(1f),
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null
                )
            }

            // The weighted spacer takes the remaining width, pushing the edit/done toggle to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The haptic handle is read once here and captured by both toggle branches' click
            // lambdas.
            val hapticFeedback = LocalHapticFeedback.current
            AnimatedContent(
                targetState = inEditState
            ) {
                when {
                    // The edit-mode branch ends editing with EditDoneEvent. The other branch enters it
                    // with EditEvent.
                    it -> {
                        // Indication is null, so the done toggle gives haptic feedback instead of
                        // a ripple; the remembered interaction source keeps one instance across
                        // recompositions.
                        Row(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The haptic pulse fires before the event is sent, so the user
                                    // feels it even if the state change swaps this content out.
                                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    onEvent(ArticleOptionsViewEvent.EditDoneEvent)
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.Bottom),
                                colorFilter = ColorFilter.tint(color = Color.text70),
                                painter = painterResource(R.drawable.ic_checkmark),
                                contentDescription = null
                            )
                            Text(
                                modifier = Modifier.padding(start = 4.dp, top = 16.dp, end = 16.dp),
                                color = Color.text70,
                                fontSize = 14.sp,
                                style = TextStyles.gothicRegular,
                                text = "Fertig"
                            )
                        }
                    }
                    !it -> {
                        // Same clickable setup as the done toggle; padding is applied after
                        // clickable, so the padded area is also part of the touch target.
                        Text(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    onEvent(ArticleOptionsViewEvent.EditEvent)
                                }
                                .padding(top = 16.dp, end = 16.dp),
                            color = Color.text70,
                            fontSize = 14.sp,
                            style = TextStyles.gothicRegular,
                            text = "Anpassen"
                        )
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }

        // The banner needs both a non-null onboarding config and showOnboarding true; with a null
        // config the showOnboarding flag has no effect here.
        state.onboardingConfig?.let { onboardingConfig ->
            AnimatedVisibility(visible = state.showOnboarding) {
                // LaunchedEffect keyed on Unit runs once each time the banner content enters
                // composition, which happens again whenever the banner becomes visible after
                // having been hidden.
                LaunchedEffect(Unit) { onOnboardingShown() }
                // run exposes the config's fields, so title, text and the button labels are read
                // directly from it.
                onboardingConfig.run {
                    OnboardingUI(
                        title, text,
                        primaryButtonText,onOnboardingPrimaryButtonClick,
                        secondaryButtonText,onOnboardingSecondaryButtonClick,
                        onOnboardingDismiss)
                }
            }
        }
    }
}

/**
 * Lays out the left actions, an optional divider and the right actions, hiding pinned actions
 * unless the menu is in edit mode.
 */
@Composable
private fun Actions(
    articleActions: List<ArticleAction>,
    inEditState: Boolean,
    isBookmarked: Boolean,
    onEvent: (event: ArticleOptionsViewEvent) -> Unit,
    onAction: List<(ArticleActionEvent) -> Unit>,
    commentState: CommentState,
    onboardingConfig: OnboardingConfig?,
    showOnboarding: Boolean
) {
    // filter keeps the incoming list order within each group, and an action whose group is neither
    // Left nor Right is not drawn.
    val rightActions = articleActions.filter { it.group == ArticleActionGroup.Right }
    val leftActions = articleActions.filter { it.group == ArticleActionGroup.Left }

    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
    ) {
        // Example: outside edit mode, with left actions A pinned and B unpinned, only B is drawn;
        // in edit mode both are drawn so A can be unpinned.
        leftActions.forEach { action ->
            val visible = if(inEditState) {
                true
            } else {
                !action.pinned
            }
            if (visible) {
                ActionItem(action, inEditState, isBookmarked, onEvent, onAction, commentState, onboardingConfig, showOnboarding)
            }
        }

        // The divider is kept when at least one left action is visible outside edit mode, or
        // always in edit mode; if every left action is pinned and editing is off, it is dropped.
        if (leftActions.any { !it.pinned } || inEditState) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp),
                color = Color.separatorArticleActions
            )
        }

        rightActions.forEach { action ->
            val visible = if(inEditState) {
                true
            } else {
                !action.pinned
            }
            if (visible) {
                ActionItem(action, inEditState, isBookmarked, onEvent, onAction, commentState, onboardingConfig, showOnboarding)
            }
        }
    }
}

/**
 * One menu row: icon, label, an optional new-feature badge and, in edit mode only, a pin toggle at
 * the far end.
 */
@Composable
private fun ActionItem(
    action: ArticleAction,
    inEditState: Boolean,
    isBookmarked: Boolean,
    onEvent: (event: ArticleOptionsViewEvent) -> Unit,
    onAction: List<(ArticleActionEvent) -> Unit>,
    commentState: CommentState,
    onboardingConfig: OnboardingConfig?,
    showOnboarding: Boolean
) {
    // The whole row is clickable, but in edit mode it shows no ripple, since tapping then toggles
    // the pin instead of opening anything.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (inEditState) null else LocalIndication.current,
            ) {
                // In edit mode, a tap sends PinActionEvent with this action's id; otherwise
                // resolveAction receives the action together with every onAction listener.
                if (inEditState) {
                    onEvent(ArticleOptionsViewEvent.PinActionEvent(action.id))
                }else {
                    resolveAction(action, onAction, null)
                }
            }
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's tint depends only on isDisabled, while the painter also depends on the
        // bookmark state passed down from the view state.
        Image(
            modifier = Modifier
                .size(18.dp),
            colorFilter = resolveIconColor(action.isDisabled),
            painter = resolveIcon(action, isBookmarked),
            contentDescription = null
        )
        // For the comment action with comments enabled, the comment string is put before the
        // label: "12" and "Kommentare" give "12 Kommentare", while an empty string gives "
        // Kommentare", which trim turns into "Kommentare". Disabled actions draw their text at
        // half alpha.
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = if(action.id == ArticleActionId.Comment && commentState is CommentState.Enabled) {
                "${commentState.commentString.takeIf { it.isNotEmpty() }.orEmpty()} ${action.label}".trim()
            } else {
                action.label
            },
            color = if (action.isDisabled) Color.text100.copy(alpha = 0.5f) else Color.text100,
            fontSize = 16.sp,
            style = TextStyles.gothicRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The badge appears only on the action whose id matches the config's highlightedActionId,
        // and only while showOnboarding is true.
        onboardingConfig?.let {
            if (showOnboarding && action.id == it.highlightedActionId) {
                Spacer(modifier = Modifier.width(8.dp))
                // A 100 dp corner radius is larger than the badge's height, so the background is
                // drawn as a pill.
                Box(
                    modifier = Modifier
                        .background(Color.text100, RoundedCornerShape(100.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ) {
                    Text(
                        color = Color.background0,
                        style= TextStyles.gothicBold.copy(fontSize = 12.sp),
                        text = stringResource(R.string.new_feature_badge_text)
                    )
                }
            }
        }

        // The weighted spacer pushes the pin toggle to the row's right edge regardless of label
        // length.
        Spacer(modifier = Modifier.weight(1f))

        // Each slide offset is the toggle's own width, so the toggle enters from and leaves toward
        // the right edge while fading.
        AnimatedVisibility(
            visible = inEditState,
            enter = fadeIn() + slideIn { IntOffset(it.width, 0) },
            exit = fadeOut() + slideOut { IntOffset(it.width, 0) }
        ) {

            val pinAnimViewRes = AnimatedImageVector.animatedVectorResource(R.drawable.ic_pin_anim)
            val hapticFeedback = LocalHapticFeedback.current
            // The pin icon has its own click handler that sends the same PinActionEvent as a tap
            // on the row, adding a haptic pulse. Its painter uses atEnd = !action.pinned, so the
            // vector animates to its end state when an action becomes unpinned and back again when
            // it becomes pinned.
            Image(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        onEvent(ArticleOptionsViewEvent.PinActionEvent(action.id))
                    }
                    .padding(start = 16.dp, end = 16.dp),
                colorFilter = ColorFilter.tint(color = Color.text70),
                painter = rememberAnimatedVectorPainter(
                    pinAnimViewRes,
                    !action.pinned
                ),
                contentDescription = null
            )
        }
    }
}
