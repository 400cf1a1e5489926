/*
 * Draws a push-notification channel row that keeps its own on/off state. Tapping either the switch
 * or anywhere on the row flips that state and sends a tag change to
 * PushViewModel.PushEventListener. ChannelToggle packs the row into a content lambda and either
 * wraps it in a rounded bordered box or draws it bare. ChannelToggleContent owns the state and the
 * one toggle routine, while ToggleRow and ToggleSwitch only show that state and call back into the
 * routine. The description and an optional divider sit below the title row.
 */
package com.fenrevia.zeitonline.push.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.backgroundToggleChecked
import com.fenrevia.zeitonline.compose.backgroundToggleUnchecked
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.data.model.PushEvent

@Composable
fun ChannelToggle(
    isEnabled: Boolean,
    title: String,
    description: String,
    tag: String,
    tagGroup: String,
    tagSetWhenOn: Boolean,
    shouldIncludeDivider: Boolean = false,
    shouldIncludeBorder: Boolean = false
) {
    // The lambda lets the same content be drawn inside BorderedContainer or on its own, without
    // repeating the parameter list.
    val content: @Composable () -> Unit = {
        ChannelToggleContent(
            isEnabled = isEnabled,
            title = title,
            description = description,
            tag = tag,
            tagGroup = tagGroup,
            shouldIncludeDivider = shouldIncludeDivider,
            tagSetWhenOn = tagSetWhenOn
        )
    }
    if (shouldIncludeBorder) {
        BorderedContainer(content, isEnabled)
    } else {
        content()
    }
}

@Composable
private fun BorderedContainer(
    content: @Composable () -> Unit,
    isEnabled: Boolean
) {
    // The border colour comes from the isEnabled argument given to ChannelToggle, not from the
    // state held inside the content. It changes only when the caller recomposes with a new value.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                if (isEnabled) Color.text55 else Color.border70,
                RoundedCornerShape(8.dp)
            )
            .background(Color.background0, RoundedCornerShape(8.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun ChannelToggleContent(
    isEnabled: Boolean,
    title: String,
    description: String?,
    tag: String,
    tagGroup: String,
    shouldIncludeDivider: Boolean,
    tagSetWhenOn: Boolean
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Without keys, remember keeps the first isEnabled value while this composable stays in the
    // composition, so a later, different isEnabled argument does not reset the switch.
    val toggleState = remember { mutableStateOf(isEnabled) }

    fun onToggleChanged() {
        // The new state is derived from the stored state, so both the row click and the switch
        // callback invert it rather than setting a fixed value.
        val newState = !toggleState.value

        // The tag is added when the new state matches tagSetWhenOn, otherwise it is removed.
        val event =
            if (newState == tagSetWhenOn) {
                PushEvent.AddTag(tag, tagGroup)
            } else {
                PushEvent.RemoveTag(tag, tagGroup)
            }
        PushViewModel.PushEventListener.dispatch(event)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

        // Writing the state triggers recomposition, which moves the switch to newState.
        toggleState.value = newState
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onToggleChanged()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ToggleRow reads toggleState.value, so the switch shows the local state and not the
        // isEnabled argument.
        ToggleRow(isEnabled = toggleState.value, title = title) { onToggleChanged() }
        DescriptionText(description = description)
        if (shouldIncludeDivider) {
            ToggleDivider()
        }
    }
}

@Composable
private fun ToggleRow(
    isEnabled: Boolean,
    title: String,
    onToggleChanged: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = TextStyles.gothicRegular.copy(
                color = Color.text100,
                fontSize = 16.sp,
            ),
        )
        ToggleSwitch(isEnabled = isEnabled, onToggleChanged = onToggleChanged)
    }
}

@Composable
private fun ToggleSwitch(
    isEnabled: Boolean,
    onToggleChanged: () -> Unit
) {
    // The Boolean that Switch passes is ignored, and the toggle routine inverts the stored state
    // instead.
    val onCheckedChanged: (Boolean) -> Unit = remember(onToggleChanged) {
        { onToggleChanged() }
    }

    Switch(
        modifier = Modifier
            .height(31.dp)
            .width(51.dp),
        checked = isEnabled,
        onCheckedChange = onCheckedChanged,
        thumbContent = {},
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color.backgroundToggleChecked,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.backgroundToggleUnchecked,
            uncheckedBorderColor = Color.Transparent,
            disabledCheckedThumbColor = Color.White,
            disabledUncheckedThumbColor = Color.White,
        )
    )
}

@Composable
private fun DescriptionText(description: String?) {
    // ChannelToggle always passes a non-null String. An empty string still produces a Text with
    // its 12dp and 16dp padding.
    if (description != null) {
        Text(
            text = description,
            style = TextStyles.gothicRegular.copy(
                color = Color.text55,
                fontSize = 14.sp,
                lineHeight = 20.sp
            ),
            modifier = Modifier
                .padding(top = 12.dp, bottom = 16.dp, end = 51.dp)
        )
    }
}

@Composable
private fun ToggleDivider() {
    // The visible 1dp line colour is set by the background modifier using border70.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color.border70)
    )
}
