/*
 * Renders a download settings screen: a fixed header above a scrolling column with a general
 * section and an automation section. The general section holds a Wi‑Fi-only switch and a card that
 * summarises stored downloads. The automation section holds the auto-queue and auto-remove
 * switches. DownloadSettingsScreen collects the view model's uiState and passes plain values and
 * callbacks down, and every switch or card click calls back into the view model instead of keeping
 * local state. SettingsCard is the shared title-plus-trailing-control layout. ManageDownloadsCard
 * is laid out separately because it carries two text actions instead of one trailing control.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.getThemeColor

/**
 * Entry composable for the settings screen. The view model comes from Hilt by default.
 * onManageDownloadsClick defaults to an empty lambda, so "Downloads anzeigen" does nothing unless
 * the caller supplies navigation.
 */
@Composable
fun DownloadSettingsScreen(
    viewModel: DownloadSettingsViewModel = hiltViewModel(),
    onManageDownloadsClick: () -> Unit = {}
) {
    // The delegated state is re-read on each access, so any new uiState emission recomposes the
    // sections below with fresh values.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so loadInitialData runs once each time the screen enters composition and not
    // on recomposition. Until it produces data, the sections show whatever uiState held initially.
    LaunchedEffect(Unit) {
        viewModel.loadInitialData()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getThemeColor(context, R.attr.background0))
    ) {
        // The header is outside the scrolling column, so the title stays in place while the
        // settings scroll.
        HeaderSection()
        
        // weight(1f) gives this column the height left below the header, which bounds the scroll
        // area. Because the paddings come after verticalScroll, they sit inside the scrolled
        // content, so the 40dp bottom gap scrolls into view after the last card.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 40.dp)
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            // GeneralSection gets the Wi‑Fi and content flags as separate values but also the
            // whole state and view model. It reads downloadCount and totalSize from the state and
            // binds deleteAllDownloads from the view model.
            GeneralSection(
                wifiOnlyEnabled = state.wifiOnlyEnabled,
                onWifiOnlyToggle = viewModel::toggleWifiOnly,
                hasLocalContent = state.hasLocalContent,
                onManageDownloadsClick = onManageDownloadsClick,
                uiState = state,
                viewModel = viewModel
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Each toggle is passed as a method reference, so the switch's new Boolean goes
            // straight to the view model.
            AutomationSection(
                autoQueueEnabled = state.autoQueueEnabled,
                onAutoQueueToggle = viewModel::toggleAutoQueue,
                autoRemoveEnabled = state.autoRemoveEnabled,
                onAutoRemoveToggle = viewModel::toggleAutoRemove
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Uses background0 with zero shadow, the same colour as the screen behind it, so the header has no
 * visible edge.
 */
@Composable
private fun HeaderSection() {
    val context = LocalContext.current
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = getThemeColor(context, R.attr.background0),
        shadowElevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Download-Einstellungen",
                style = TextStyles.gothicBold.copy(
                    color = getThemeColor(context, R.attr.mainTitle),
                    fontSize = 24.sp
                )
            )
        }
    }
}

/**
 * Lays out the "Allgemein" heading, the Wi‑Fi-only card and the downloads summary card, 8dp apart.
 */
@Composable
private fun GeneralSection(
    wifiOnlyEnabled: Boolean,
    onWifiOnlyToggle: (Boolean) -> Unit,
    hasLocalContent: Boolean,
    onManageDownloadsClick: () -> Unit,
    uiState: DownloadSettingsUiState,
    viewModel: DownloadSettingsViewModel
) {
    val context = LocalContext.current
    Column {
        Text(
            text = "Allgemein",
            style = TextStyles.gothicBold.copy(
                color = getThemeColor(context, R.attr.mainTitle),
                fontSize = 18.sp
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // Tapping the card sends the negation of the current value, and the switch sends its new
        // checked value, so both paths request the same change. Neither updates the display
        // directly. The switch only moves once uiState emits the new wifiOnlyEnabled.
        SettingsCard(
            title = "Herunterladen nur über WLAN",
            onClick = { onWifiOnlyToggle(!wifiOnlyEnabled) },
            trailing = {
                Switch(
                    checked = wifiOnlyEnabled,
                    onCheckedChange = onWifiOnlyToggle,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = getThemeColor(context, R.attr.background0),
                        checkedTrackColor = getThemeColor(context, R.attr.text100),
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = getThemeColor(context, R.attr.background0),
                        uncheckedTrackColor = getThemeColor(context, R.attr.background20),
                        uncheckedBorderColor = Color.Transparent
                    )
                )
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The delete action is a reference bound to this view model instance. Clicking "Alle
        // entfernen" calls deleteAllDownloads directly from this file.
        ManageDownloadsCard(
            hasLocalContent = hasLocalContent,
            downloadCount = uiState.downloadCount,
            totalSize = uiState.totalSize,
            onShowDownloadsClick = onManageDownloadsClick,
            onDeleteAllClick = viewModel::deleteAllDownloads
        )
    }
}

/**
 * Shared bordered card with a title, an optional description and a trailing slot. If onClick is
 * null, clickable is disabled, so the card shows no ripple and ignores taps, while the trailing
 * content still handles its own input.
 */
@Composable
fun SettingsCard(
    title: String,
    description: String? = null,
    onClick: (() -> Unit)? = null,
    trailing: @Composable () -> Unit
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = getThemeColor(context, R.attr.background0)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = CardDefaults.outlinedCardBorder()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) lets the text column take all width not used by the spacer and trailing
            // content. Long titles therefore wrap instead of pushing the switch off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = title,
                    style = TextStyles.gothicRegular.copy(
                        color = getThemeColor(context, R.attr.mainTitle),
                        fontSize = 16.sp
                    )
                )
                // With no description, the 4dp spacer is skipped as well, so title-only cards have
                // no extra gap under the title.
                if (description != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        style = TextStyles.gothicRegular.copy(
                            color = getThemeColor(context, R.attr.subline),
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // Keeps at least 16dp between the text column and the trailing control even when the
            // text fills its width.
            Spacer(modifier = Modifier.width(16.dp))
            trailing()
        }
    }
}

/**
 * Same pattern as GeneralSection: a heading followed by SettingsCards, each switch driven only by
 * the passed value and callback.
 */
@Composable
private fun AutomationSection(
    autoQueueEnabled: Boolean,
    onAutoQueueToggle: (Boolean) -> Unit,
    autoRemoveEnabled: Boolean,
    onAutoRemoveToggle: (Boolean) -> Unit
) {
    val context = LocalContext.current
    Column {
        Text(
            text = "Automatisierung",
            style = TextStyles.gothicBold.copy(
                color = getThemeColor(context, R.attr.mainTitle),
                fontSize = 18.sp
            ),
            modifier = Modifier.padding(bottom = 16.dp)
        )
        SettingsCard(
            title = "Inhalte in der Warteschlange automatisch herunterladen",
            description = "Inhalte in der Warteschlange automatisch herunterladen",
            onClick = { onAutoQueueToggle(!autoQueueEnabled) },
            trailing = {
                Switch(
                    checked = autoQueueEnabled,
                    onCheckedChange = onAutoQueueToggle,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = getThemeColor(context, R.attr.background0),
                        checkedTrackColor = getThemeColor(context, R.attr.text100),
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = getThemeColor(context, R.attr.background0),
                        uncheckedTrackColor = getThemeColor(context, R.attr.background20),
                        uncheckedBorderColor = Color.Transparent
                    )
                )
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // As with the other switches, tapping the card sends !autoRemoveEnabled, and the switch
        // sends its checked value to the same callback.
        SettingsCard(
            title = "Gehörte Titel aus Downloads entfernen",
            description = "Sobald Sie einen Titel vollständig gehört haben, wird dieser automatisch aus Ihren Downloads entfernt",
            onClick = { onAutoRemoveToggle(!autoRemoveEnabled) },
            trailing = {
                Switch(
                    checked = autoRemoveEnabled,
                    onCheckedChange = onAutoRemoveToggle,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = getThemeColor(context, R.attr.background0),
                        checkedTrackColor = getThemeColor(context, R.attr.text100),
                        checkedBorderColor = Color.Transparent,
                        uncheckedThumbColor = getThemeColor(context, R.attr.background0),
                        uncheckedTrackColor = getThemeColor(context, R.attr.background20),
                        uncheckedBorderColor = Color.Transparent
                    )
                )
            }
        )
    }
}

/**
 * Summary card with no click handler of its own. hasLocalContent alone chooses the message and
 * whether the action row appears. When it is false, downloadCount and totalSize are not shown at
 * all.
 */
@Composable
private fun ManageDownloadsCard(
    hasLocalContent: Boolean,
    downloadCount: Int,
    totalSize: String,
    onShowDownloadsClick: () -> Unit,
    onDeleteAllClick: () -> Unit
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = getThemeColor(context, R.attr.background0)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = CardDefaults.outlinedCardBorder()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "Downloads verwalten",
                style = TextStyles.gothicRegular.copy(
                    color = getThemeColor(context, R.attr.mainTitle),
                    fontSize = 16.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // totalSize is shown exactly as given. For example, downloadCount 3 with totalSize
            // "120 MB" reads "Es befinden sich 3 Audios, 120 MB auf diesem Gerät". No
            // pluralisation is applied, so a count of 1 still reads "Audios".
            Text(
                text = if (hasLocalContent) {
                    "Es befinden sich $downloadCount Audios, $totalSize auf diesem Gerät"
                } else {
                    "Es befinden keine lokalen Inhalte auf diesem Gerät"
                },
                style = TextStyles.gothicRegular.copy(
                    color = getThemeColor(context, R.attr.subline),
                    fontSize = 14.sp
                )
            )
            if (hasLocalContent) {
                Spacer(modifier = Modifier.height(16.dp))
                // SpaceBetween places "Downloads anzeigen" at the start and "Alle entfernen" at
                // the end of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // clickable comes before padding, so the 4dp vertical padding is part of the
                    // touch area around each link.
                    Text(
                        text = "Downloads anzeigen",
                        style = TextStyles.gothicRegular.copy(
                            color = getThemeColor(context, R.attr.mainTitle),
                            fontSize = 14.sp
                        ),
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier
                            .clickable { onShowDownloadsClick() }
                            .padding(vertical = 4.dp)
                    )
                    Text(
                        text = "Alle entfernen",
                        style = TextStyles.gothicRegular.copy(
                            color = getThemeColor(context, R.attr.mainTitle),
                            fontSize = 14.sp
                        ),
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier
                            .clickable { onDeleteAllClick() }
                            .padding(vertical = 4.dp)
                    )
                }
            }
        }
    }
}
