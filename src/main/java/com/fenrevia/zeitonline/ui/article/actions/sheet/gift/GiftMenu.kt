/*
 * Builds the Compose section for gifting the current article. GiftMenu reads the gift state from
 * the actions-menu view state and computes the remaining gifts as allowance minus used. It then
 * shows an error text, a quota message with a link button, or a message that the quota is used up.
 * Tapping the link button launches a coroutine that asks ArticleGiftViewModel for a gift URL,
 * dispatches a tracking event and passes the URL to the share extension. Errors come from two
 * sources: the giftState error flag and the view model's link-error LiveData.
 */
package com.fenrevia.zeitonline.ui.article.actions.sheet.gift

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun GiftMenu(
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    // The gift view model comes from Hilt, while the actions view model comes from the plain
    // viewModel() factory; GiftMenu reads state from both.
    val viewModel: ArticleGiftViewModel = hiltViewModel()
    val actionsViewModel: ArticleActionsMenuViewModel = viewModel()

    val viewState by actionsViewModel.viewState.collectAsState()
    // With no gift state the composable emits nothing at all, not even the title.
    val giftState = viewState.giftState ?: return
    val allowance = giftState.allowance
    val used = giftState.used
    val articleId = giftState.articleId
    val url = giftState.url
    // With allowance 10 and used 3, remaining is 7 and the button shows; with used 10, remaining
    // is 0 and only the used-up message appears.
    val remaining = allowance - used
    // Any used count at or above the allowance gives a remaining value of zero or less, which
    // disables gifting.
    val canGift: Boolean = remaining > 0
    val error = giftState.error
    // observeAsState recomposes the menu whenever the link-error LiveData changes.
    val linkError by viewModel.onLinkError.observeAsState()
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Artikel verschenken",
            style = TextStyles.gothicBold,
            color = Color.text100
        )
        // Both error sources show the same text in place of the message and button.
        if (error || linkError != null) {
            Error()
            // postValue delivers the null asynchronously on the main thread, so the link error
            // clears on a later recomposition, not during this one.
            viewModel.onLinkError.postValue(null)
        } else {
            val message = when {
                canGift ->
                    "Schenken Sie diesen Z+-Artikel jemandem ohne Abo. Diesen Monat können Sie noch $remaining/$allowance Artikel verschenken."

                else -> "Sie haben Ihr Kontingent von $allowance Verschenk-Artikeln aufgebraucht. Sie können diesen Monat keine Artikel mehr verschenken."
            }

            Text(
                text = message,
                modifier = Modifier.padding(top = 18.dp),
                color = Color.text70,
                style = TextStyles.gothicRegular,
            )
            // The button exists only while quota remains, so a tap never starts with zero gifts
            // left.
            if (canGift) {
                GiftArticleButton(coroutineScope, viewModel, articleId, url, allowance, used)
            }
        }

    }
}

@Composable
fun Error(
    modifier: Modifier = Modifier
) {
    Text(
        text = "Etwas ist schief gegangen. Bitte versuchen Sie es später erneut.",
        modifier = modifier.padding(top = 18.dp),
        color = Color.text70,
        style = TextStyles.gothicRegular,
    )
}

/**
 * Shares the given URL directly, with no gift request and no tracking.
 */
@Composable
fun ShareArticleButton(fullUrl: String?) {
    // A null URL renders no button.
    if (fullUrl == null) {
        return
    }
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .clickable { context.share(fullUrl) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_share),
            modifier = Modifier
                .size(18.dp)
                .align(alignment = Alignment.CenterVertically),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.text70)
        )

        Text(
            modifier = Modifier
                .align(alignment = Alignment.Bottom)
                .padding(start = 4.dp),
            text = "Link erzeugen",
            color = Color.text70,
            style = TextStyles.gothicBold
        )
    }
}

/**
 * The parameters are snapshots from GiftMenu's last composition, and the click handler closes over
 * them.
 */
@Composable
private fun GiftArticleButton(
    scope: CoroutineScope,
    viewModel: ArticleGiftViewModel,
    id: String?,
    fullUrl: String?,
    allowance: Int,
    used: Int
) {
    val context = LocalContext.current
    // The same size serves as the row's top padding and as the icon size.
    val payWallButtonSize = 16.dp
    Row(
        modifier = Modifier
            .padding(top = payWallButtonSize)
            .clickable {
                // The scope comes from rememberCoroutineScope in GiftMenu, so the request is
                // cancelled when the menu leaves composition.
                scope.launch {
                    // A null URL ends the click without tracking or sharing.
                    val giftUrl = viewModel.fetchFreebieArticleUrl(id, fullUrl) ?: return@launch
                    // The tracking event is dispatched before the share sheet opens, using the
                    // counts captured at composition.
                    trackGiftUrlClick(id, giftUrl, allowance, used)
                    context.share(giftUrl)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_create_link),
            modifier = Modifier
                .size(payWallButtonSize)
                .align(alignment = Alignment.CenterVertically),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.text70)
        )

        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .padding(start = 4.dp),
            text = "Link erzeugen",
            color = Color.text70,
            style = TextStyles.gothicBold
        )
    }
}

/**
 * Fields come from the gift URL. For "a/b?freebie=abc", freebieId is "abc" and articleUrl is "a/b".
 * If the marker is missing, both substring calls return the whole URL. The contingent uses the
 * counts from the last composition, so with allowance 10 and used 3 it sends "7/10".
 */
private fun trackGiftUrlClick(id: String?, giftUrl: String, allowance: Int, used: Int) {
    // The event goes through the shared dispatch function on TrackingEventListener.
    val onDispatch = TrackingEventListener.dispatch
    onDispatch.invoke(
        TrackingEvent.ArticleGiftEvent(
            type = "copy-link",
            freebieId = giftUrl.substringAfter("freebie="),
            contingent = "${allowance-used}/$allowance",
            articleCode = id,
            articleUrl = giftUrl.substringBefore("?freebie")
        )
    )
}
