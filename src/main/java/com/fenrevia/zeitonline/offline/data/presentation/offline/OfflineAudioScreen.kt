/*
 * Shows the offline audio screen: it reads UI state and a connection-restored flag from an
 * injected view model and renders content only while that state says the app is offline. The
 * top-level composable loads initial data once, passes a true connection-restored value to the
 * caller's callback, and picks between two views based on the state. One view is a downloads
 * prompt with an optional queue card. The other is a placeholder that links to settings. The
 * offline banner keeps its own short-lived loading flag, separate from the view model, to show a
 * spinner after a retry tap.
 */
package com.fenrevia.zeitonline.offline.data.presentation.offline

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.getThemeColor
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables.CpExtraAudioDownloadsParquetPlaceholder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both flows are collected with collectAsState, so each new value from the view model recomposes
 * this screen. The default view model comes from hiltViewModel(), so callers usually pass only the
 * callback.
 */
@Composable
fun OfflineAudioScreen(
    viewModel: OfflineScreenViewModel = hiltViewModel(),
    onConnectionRestored: () -> Unit = {}
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // This is collected as a plain boolean. It drives the keyed effect below, which restarts
    // whenever the value changes, not on every emission of the same value.
    val connectionRestored by viewModel.connectionRestoredEvent.collectAsState()
    val scrollState = rememberScrollState()

    // Load initial data
    LaunchedEffect(Unit) {
        // Because the key is Unit, this runs once each time the screen enters composition, not on
        // recomposition. It runs again only if the screen leaves composition and comes back.
        viewModel.loadInitialData()
    }
    
    // Handle connection restoration
    LaunchedEffect(connectionRestored) {
        // The effect also runs with the first collected value. This guard stops the callback from
        // firing for a false value, so it fires only when the restarted effect sees true.
        if (connectionRestored) {
            onConnectionRestored()
        }
    }

    // fillMaxSize and background come before verticalScroll, so the background covers the whole
    // viewport. The padding comes after the scroll, so the top and bottom space is part of the
    // scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getThemeColor(context, R.attr.background0))
            .verticalScroll(scrollState)
            .padding(top = 15.dp, bottom = 110.dp)
    ) {
        // Only show content if we're in offline mode
        if (uiState.isOffline) {
            // The same onConnectionRestored callback is given to the view model's retry handler
            // here and is also called by the effect above.
            OfflineBanner(
                onRetryClick = {
                    viewModel.onRetryConnection(onConnectionRestored)
                }
            )

            // This choice happens only inside the offline branch. When uiState.isOffline is false,
            // the column is empty and none of these views appear.
            if (uiState.hasDownloads) {
                // Show downloads available message
                DownloadsAvailableContent(
                    onShowDownloads = viewModel::onShowDownloads,
                    queueSize = uiState.queueSize
                )
            } else {
                // Show the parquet placeholder
                CpExtraAudioDownloadsParquetPlaceholder(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onSettingsClick = viewModel::onOpenSettings
                )
            }
        }
    }
}

/**
 * Lays out the downloads prompt top to bottom: optional queue card, icon, headline, description
 * and one button. The button's click goes straight to the caller's onShowDownloads with no local
 * state.
 */
@Composable
private fun DownloadsAvailableContent(
    onShowDownloads: () -> Unit,
    queueSize: Int
) {
    val context = LocalContext.current
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Show queue info if items are in queue
        if (queueSize > 0) {
            // The card and its 16dp spacer are added together, so with queueSize 0 (or below) the
            // icon sits directly at the top with no gap left behind. For example, queueSize 3
            // shows the card before the icon.
            QueueInfoCard(queueSize = queueSize)
            Spacer(modifier = Modifier.height(16.dp))
        }
        
        // Audio icon
        Image(
            painter = painterResource(id = R.drawable.zon_train),
            contentDescription = "Audio Icon"
        )
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Headline
        Text(
            text = "Zeit zum Hören",
            textAlign = TextAlign.Center,
            style = TextStyles.gothicBold.copy(
                color = getThemeColor(context, R.attr.mainTitle),
                fontSize = 16.sp,
                lineHeight = 21.sp
            )
        )
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // Description
        Text(
            text = "Hören Sie jetzt Ihre heruntergeladenen Artikel und\nPodcast-Episoden.",
            textAlign = TextAlign.Center,
            style = TextStyles.gothicRegular.copy(
                color = getThemeColor(context, R.attr.mainTitle),
                fontSize = 14.sp,
                lineHeight = 21.sp
            )
        )
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // Single CTA button
        Button(
            onClick = onShowDownloads,
            modifier = Modifier,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = getThemeColor(context, R.attr.mainTitle)
            )
        ) {
            // maxLines = 2 lets this long label wrap onto a second line on narrow screens instead
            // of being cut after one.
            Text(
                text = "Heruntergeladene Audios anzeigen",
                textAlign = TextAlign.Center,
                style = TextStyles.gothicBold.copy(
                    color = getThemeColor(context, R.attr.background),
                    fontSize = 16.sp
                ),
                maxLines = 2
            )
        }
    }
}

/**
 * Shows the queue count in a full-width card. The number is inserted into fixed text with no
 * plural handling, so queueSize 1 reads "1 Downloads in der Warteschlange".
 */
@Composable
private fun QueueInfoCard(
    queueSize: Int
) {
    val context = LocalContext.current
    
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = getThemeColor(context, R.attr.background10)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon. The text beside
            // it carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.zon_state_queued),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            
            Spacer(modifier = Modifier.width(8.dp))
            
            Text(
                text = "$queueSize Downloads in der Warteschlange",
                style = TextStyles.gothicRegular.copy(
                    color = getThemeColor(context, R.attr.mainTitle),
                    fontSize = 14.sp
                )
            )
        }
    }
}

/**
 * The banner is public, unlike the two helpers above. Its only input is a retry callback, and it
 * owns the loading state itself.
 */
@Composable
fun OfflineBanner(onRetryClick: () -> Unit) {
    val context = LocalContext.current
    // isLoading lives only in this composable via remember. It resets if the banner leaves
    // composition and is never set from view model state.
    var isLoading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.cardColors(
            containerColor = getThemeColor(context, R.attr.background0)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(
            width = 1.dp,
            color = getThemeColor(context, R.attr.border70)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The spinner and the offline icon are both 24dp, so switching between them does not
            // move the text column.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = getThemeColor(context, R.attr.mainTitle),
                    strokeWidth = 2.dp
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.zon_offline),
                    contentDescription = "Offline",
                    modifier = Modifier.size(24.dp)
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text column all the row width left after the icon and the 12dp
            // spacer, so long message text wraps instead of pushing the row wider.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = "Es besteht keine Verbindung zum Internet. Sie befinden sich im Offline-Modus.",
                    style = TextStyles.gothicRegular.copy(
                        color = getThemeColor(context, R.attr.mainTitle),
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = "Neu laden",
                    style = TextStyles.gothicBold.copy(
                        color = getThemeColor(context, R.attr.mainTitle),
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    ),
                    modifier = Modifier.clickable(enabled = !isLoading) {
                        // isLoading is set to true before the callback runs. Because the clickable
                        // is enabled only while !isLoading, further taps are ignored until the
                        // reset below.
                        isLoading = true
                        onRetryClick()
                        // The reset depends only on time, not on the retry result. A tap at 0 ms
                        // shows the spinner until about 1000 ms. The scope comes from
                        // rememberCoroutineScope, so the delay is cancelled if the banner leaves
                        // composition.
                        scope.launch {
                            delay(1000)
                            isLoading = false
                        }
                    }
                )
            }
        }
    }
}
