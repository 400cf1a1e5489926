/*
 * Renders a horizontally scrollable strip of three filter chips for teaser lists.
 * TeaserFilterChips asks the given TeaserFilterState whether each TeaserFilterType is active, then
 * hands that flag, a label and an icon to the private VolumeFilterChip. A tap calls onFilterToggle
 * with that chip's own type. Nothing here changes the state, so a chip only redraws as selected
 * once the caller passes in a new filterState.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border100
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.TeaserFilterType

@Composable
fun TeaserFilterChips(
    filterState: TeaserFilterState,
    onFilterToggle: (TeaserFilterType) -> Unit
) {
    // Background comes before horizontalScroll, so it fills the whole visible width and stays put.
    // Padding comes after the scroll, so the 16dp side insets belong to the scrolled content and
    // move with the chips.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.background0)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each chip checks its own type separately, so the row shows whatever mix of active
        // filters the state reports. The chips appear in the fixed order written here.
        VolumeFilterChip(
            selected = filterState.isFilterActive(TeaserFilterType.HUMAN_READ),
            onClick = { onFilterToggle(TeaserFilterType.HUMAN_READ) },
            label = stringResource(R.string.filter_human_read),
            iconResId = R.drawable.zon_mic
        )

        VolumeFilterChip(
            selected = filterState.isFilterActive(TeaserFilterType.IN_MY_SUBSCRIPTION),
            onClick = { onFilterToggle(TeaserFilterType.IN_MY_SUBSCRIPTION) },
            label = stringResource(R.string.filter_in_my_subscription),
            iconResId = R.drawable.zon_profil
        )

        VolumeFilterChip(
            selected = filterState.isFilterActive(TeaserFilterType.DOWNLOADED),
            onClick = { onFilterToggle(TeaserFilterType.DOWNLOADED) },
            label = stringResource(R.string.filter_downloaded),
            iconResId = R.drawable.zon_state_finished
        )
    }
}

@Composable
private fun VolumeFilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    iconResId: Int
) {
    // The 50 is a percentage of the shorter side. With the chip's 32dp height that gives a 16dp
    // corner radius, so the ends are fully round.
    val shape = RoundedCornerShape(50)
    // Only the fill marks a chip as selected. The border, icon and text colours stay the same in
    // both states.
    val background = if (selected) Color.background10 else Color.Transparent
    val borderColor = Color.border100
    val textColor = Color.text100

    // With indication = null, a press draws no ripple or highlight. The tap only reaches the
    // callback.
    val interactionSource = remember { MutableInteractionSource() }

    // The clip comes before the background and the click handler, so both the fill and the touch
    // area follow the pill shape. The padding comes last, so the 8dp and 12dp insets sit inside
    // the clickable area.
    Row(
        modifier = Modifier
            .height(32.dp)
            .clip(shape)
            .background(background)
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .padding(start = 8.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is null, so the icon adds nothing for screen readers. The label text
        // beside it carries the meaning.
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = textColor
        )
        Text(
            text = label,
            color = textColor,
            style = TextStyles.gothicRegular.copy(fontSize = 14.sp)
        )
    }
}
