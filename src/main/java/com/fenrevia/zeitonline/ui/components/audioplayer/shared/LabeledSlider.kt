/*
 * Draws a horizontal slider with a row of tappable stop markers and labels under it, for either
 * the playback or the sleep timer type. LabeledSlider owns the position state and passes it down
 * twice: raw to CustomSlider, and snapped through findNearestValue to StopMarkerContainer.
 * CustomSlider keeps its own copy while dragging and reports to the parent only when the drag
 * ends. Tapping a marker reports both a change and a completion at once. A negative position hides
 * the thumb and the active track, and no marker matches it unless one equals it exactly.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70

@Composable
fun LabeledSlider(
    type: SliderType,
    initialValue: Float,
    onSliderPositionChange: (Float) -> Unit,
    onChangeCompleted: (Float) -> Unit
) {
    // remember runs its initializer only once, so a later initialValue would be ignored without
    // the LaunchedEffect below, which copies each new initialValue into the state.
    var sliderPosition by remember { mutableFloatStateOf(initialValue) }

    LaunchedEffect(initialValue) {
        sliderPosition = initialValue
    }

    // The same list feeds both the slider's snapping and the marker row, so each marker lines up
    // with a value the slider can settle on.
    val values = if (type == SliderType.Playback) allowedPlaybackValues() else allowedSleepTimerValues()

    Column(Modifier.fillMaxWidth().padding(top = 10.dp)) {
        // CustomSlider calls onSliderPositionChange with the snapped value unchanged, but
        // onChangeCompleted receives that value after getCorrectedValue.
        CustomSlider(
            values = values,
            onChangeCompleted = { position -> onChangeCompleted(getCorrectedValue(position, type)) },
            onSliderPositionChange = { position ->
                sliderPosition = position
                onSliderPositionChange(position)
            },
            sliderPosition = sliderPosition,
            type = type
        )

        // A negative position skips snapping and passes through as is. This keeps the hidden-thumb
        // state instead of turning it into the nearest stop.
        val correctedSliderPosition = if (sliderPosition < 0) {
            sliderPosition
        } else {
            findNearestValue(values, sliderPosition)
        }
        // A marker tap stores the raw marker value locally and sends the getCorrectedValue result
        // to both callbacks. No drag-end event follows, so the tap counts as a finished change.
        StopMarkerContainer(
            type = type,
            values = values,
            sliderPosition = correctedSliderPosition,
            setSliderPosition = { position ->
                val correctedPosition = getCorrectedValue(position, type)
                sliderPosition = position
                onSliderPositionChange(correctedPosition)
                onChangeCompleted(correctedPosition)
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    values: List<Float>,
    onChangeCompleted: (Float) -> Unit,
    onSliderPositionChange: (Float) -> Unit,
    sliderPosition: Float,
    type: SliderType
) {
    val sliderInteractionSource = remember { MutableInteractionSource() }
    val hapticFeedback = LocalHapticFeedback.current

    // This local copy lets the thumb follow the finger on every onValueChange without recomposing
    // the parent. The LaunchedEffect below resyncs it whenever the parent position changes, for
    // example after a marker tap.
    var currentSliderPosition by remember { mutableFloatStateOf(sliderPosition) }

    LaunchedEffect(sliderPosition) {
        currentSliderPosition = sliderPosition
    }

    // Turning off minimum interactive size enforcement keeps Material3 from padding the slider to
    // its minimum touch target. Without that, it would not stay aligned with the marker row below.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The range comes from first() and last() of the allowed list. This assumes the list is
        // non-empty, since first() throws on an empty list, and ordered so that first is at most
        // last.
        Slider(
            value = currentSliderPosition,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            valueRange = if (type == SliderType.Playback)
                allowedPlaybackValues().first()..allowedPlaybackValues().last()
            else
                allowedSleepTimerValues().first()..allowedSleepTimerValues().last(),
            onValueChangeFinished = {
                val roundedValue = findNearestValue(values, currentSliderPosition)
                currentSliderPosition = roundedValue
                onSliderPositionChange(roundedValue)
                onChangeCompleted(roundedValue)
                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            },
            onValueChange = { currentSliderPosition = it },
            colors = SliderDefaults.colors(
                thumbColor = Color.text70,
                activeTrackColor = if (type == SliderType.Playback || sliderPosition < 0) Color.Transparent else Color.text55,
                inactiveTrackColor = Color.Black.copy(alpha = 0.16f)
            ),
            thumb = {
                val trackColor = if (type == SliderType.Playback) Color.Black.copy(alpha = 0.16f) else Color.text55
                // A negative position hides the thumb
                val thumbSize = if (sliderPosition >= 0) 20.dp else 0.dp
                SliderDefaults.Thumb(
                    interactionSource = sliderInteractionSource,
                    thumbSize = DpSize(thumbSize, thumbSize),
                    colors = SliderDefaults.colors(
                        thumbColor = Color.text70,
                        activeTrackColor = if (sliderPosition >= 0) trackColor else Color.Black.copy(alpha = 0.16f),
                        activeTickColor = trackColor,
                        inactiveTrackColor = trackColor,
                        inactiveTickColor = trackColor,
                        disabledThumbColor = trackColor,
                        disabledActiveTrackColor = trackColor,
                        disabledActiveTickColor = trackColor,
                        disabledInactiveTrackColor = trackColor,
                        disabledInactiveTickColor = trackColor,
                    )
                )
            }
        )
    }
}

@Composable
fun StopMarkerContainer(
    type: SliderType,
    values: List<Float>,
    sliderPosition: Float,
    setSliderPosition: (Float) -> Unit
) {
    // This uses exact float equality, so a marker is highlighted only when the position equals one
    // of values. Otherwise selected is null and every label shows in the unselected style.
    val selected = values.firstOrNull { it == sliderPosition }
    Row(Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 24.dp)) {
        // Each marker gets weight 1f, so the row splits into equal-width cells, one per value.
        values.forEachIndexed { index, value ->
            Box(modifier = Modifier.weight(1f)) {
                StopMarker(
                    type = type,
                    setSelected = setSliderPosition,
                    isSelected = (value == selected),
                    value = value,
                    index = index
                )
            }
        }
    }
}

@Composable
fun StopMarker(
    type: SliderType,
    setSelected: (Float) -> Unit,
    isSelected: Boolean,
    value: Float,
    index: Int
) {
    // Per-index horizontal shifts for the marker line and its label
    val markerOffsetList = if (type == SliderType.Playback)
        // The playback list has six entries and the sleep timer list five. Any index past the end
        // falls back to an offset of 0.
        listOf(-32, -18, -6, 8, 18, 32)
    else
        listOf(-48, -24, 0, 24, 48)
    val markerOffset = if (index in markerOffsetList.indices) markerOffsetList[index] else 0

    val textOffsetList = if (type == SliderType.Playback)
        // These label shifts are applied in dp, while the marker shifts above are used as raw
        // pixels in the canvas.
        listOf(-2, 0, 0, 2, 6, 14)
    else
        listOf(-4, -7, 0, 10, 10)

    val textOffset = if (index in textOffsetList.indices) textOffsetList[index] else 0
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The click target is the full-width box around the tick, so a tap anywhere across the
        // cell selects that marker's value.
        Box(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp).clickable { setSelected(value) },
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = Modifier
                    .height(6.dp)
                    .width(2.dp)
            ) {
                val canvasWidth = size.width
                val canvasHeight = size.height
                // The rect keeps the canvas size of 2dp by 6dp but starts markerOffset pixels to
                // the side. For example, index 0 of the playback list draws it 32px to the left of
                // the canvas origin.
                drawRoundRect(
                    color = Color.Black,
                    topLeft = Offset(markerOffset.toFloat(), 0f),
                    size = Size(canvasWidth, canvasHeight),
                    cornerRadius = CornerRadius(1.dp.toPx(), 1.dp.toPx()),
                )
            }
        }

        // A selected, non-negative value is drawn at its normal height, in semibold and at full
        // colour. Every other label sits 2dp higher, in regular weight and at 70% alpha.
        Text(
            modifier = Modifier.offset(x = textOffset.dp, y = if (isSelected && value >= 0) 0.dp else (-2).dp),
            lineHeight = 18.2.sp,
            text = getCorrectedText(value, type),
            textAlign = TextAlign.Center,
            color = if (isSelected && value >= 0) Color.text100 else Color.text100.copy(alpha = 0.7f),
            fontSize = 13.sp,
            style = if (isSelected && value >= 0) TextStyles.gothicSemiBold else TextStyles.gothicRegular
        )
    }
}
