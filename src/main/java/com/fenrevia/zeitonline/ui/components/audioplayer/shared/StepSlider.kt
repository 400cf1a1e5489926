/*
 * Draws a stepped slider: a Material3 Slider with an empty track and a custom bar thumb handles
 * the gestures, while two Canvas layers paint a split track and step markers, a Popup shows the
 * value during a drag, and a custom Layout places labels under their steps. The shown value lives
 * in local state, seeded from value through snapToStep. Each drag change is snapped, gives haptic
 * feedback when the step changes, and only the release reports out through onValueChangeFinished.
 * Thumb, track, marker and label positions all come from the value's fraction of valueRange, with
 * each layer using its own inset.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.shared

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.background20
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text70
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A slider whose value snaps via [snapToStep], with markers on the track, labels below it and a
 * small popup (value readout) above the thumb while dragging.
 *
 * The part of the track left of the thumb is drawn in [activeTrackColor], or in
 * [activeDragTrackColor] while dragging; the part right of the thumb in [inactiveTrackColor].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    markerValues: List<Float>,
    labelValues: List<Float>,
    snapToStep: (Float) -> Float,
    formatPopupText: (Float) -> String,
    formatLabelText: (Float) -> String,
    onValueChangeFinished: (Float) -> Unit,
    modifier: Modifier = Modifier,
    popupWidth: Dp = 54.dp,
    activeTrackColor: Color = Color.background10,
    inactiveTrackColor: Color = Color.background10,
    activeDragTrackColor: Color = Color.background10,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Recomposes when a drag starts or ends; this flag shows or hides the popup and switches the
    // left track color.
    val isDragged = interactionSource.collectIsDraggedAsState().value
    val haptic = LocalHapticFeedback.current

    // Local copy of the snapped value, so the thumb, popup, markers and labels follow a drag
    // before the caller has seen any change.
    val sliderValue = remember { mutableFloatStateOf(snapToStep(value)) }
    // Last step that produced a haptic tick, kept apart from sliderValue so feedback fires once
    // per step change and not on every raw drag event.
    val hapticLastStep = remember { mutableFloatStateOf(sliderValue.floatValue) }

    val minValueLocal = valueRange.start
    val maxValueLocal = valueRange.endInclusive

    val markerColor = Color.background20

    // Keyed on value, so local state is overwritten only when the caller passes a different value;
    // between such changes, drags keep their local result.
    LaunchedEffect(value) {
        sliderValue.floatValue = snapToStep(value)
    }

    val density = LocalDensity.current

    // First label within 0.001 of the current snapped value, or null when the value sits between
    // labels, in which case no label is shown as selected.
    val selectedLabelValue = labelValues.firstOrNull { label ->
        abs(label - sliderValue.floatValue) < 0.001f
    }

    // The left part of the track switches to the drag color while the thumb is dragged.
    val activeColor = if (isDragged) activeDragTrackColor else activeTrackColor

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val sliderWidthPx = constraints.maxWidth.toFloat()
            val popupWidthPx = with(density) { popupWidth.toPx() }
            // Negative, so the popup sits 36dp above the top of this box, over the track.
            val popupVerticalOffsetPx = with(density) { (-36).dp.roundToPx() }
            val thumbWidth = with(density) { 1.5f.dp.toPx() }
            val sliderPaddingPx = with(density) { 20.dp.toPx() }

            // Clamped share of the range, e.g. range 0.5..2.0 with value 1.25 gives 0.75 / 1.5 =
            // 0.5; out-of-range values pin to 0 or 1.
            val valueFraction = ((sliderValue.floatValue - minValueLocal) / (maxValueLocal - minValueLocal)).coerceIn(0f, 1f)
            // Insets the position by the 20dp padding plus thumbWidth on each side, the same inset
            // the markers and labels use. Example: width 300px, padding 20px, thumbWidth 3px,
            // fraction 0.5 gives 23 + 254 * 0.5 = 150.
            val thumbCenterX = (sliderPaddingPx + thumbWidth + (sliderWidthPx - sliderPaddingPx * 2 - thumbWidth * 2) * valueFraction)
            // Centers the popup on the thumb but keeps it inside the box; coerceAtLeast(0f) keeps
            // the upper bound valid when the popup is wider than the box. Example: width 300px,
            // popup 54px, thumb at 10px gives -17, clamped to 0.
            val popupOffsetX = (thumbCenterX - popupWidthPx / 2).coerceIn(0f, (sliderWidthPx - popupWidthPx).coerceAtLeast(0f))

            if (isDragged) {
                // Composed only while dragging, so the readout disappears as soon as the drag
                // ends.
                Popup(
                    alignment = Alignment.TopStart,
                    offset = IntOffset(popupOffsetX.roundToInt(), popupVerticalOffsetPx),
                ) {
                    Surface(
                        modifier = Modifier.width(popupWidth),
                        shape = RoundedCornerShape(4.dp),
                        color = Color.text100
                    ) {
                        Text(
                            text = formatPopupText(sliderValue.floatValue),
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = Color.background0,
                            style = TextStyles.gothicSemiBold,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // Path objects reused across draws for the split-track rounded shapes, so we don't
            // allocate per draw on every drag interaction.
            val leftPath = remember { Path() }
            val rightPath = remember { Path() }

            // Track layer, inset 10dp per side and 16dp tall, vertically centered in the box; its
            // corners use half the height for the rounded ends.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(16.dp)
                    .align(Alignment.Center),
            ) {
                val trackHeight = size.height
                val trackRadius = trackHeight / 2f
                val smallRadius = 2.dp.toPx()

                val sliderThumbRadius = 12.dp.toPx()
                // Thumb position within this canvas, inset by a 12dp radius. Example at density 1:
                // width 280px, fraction 0.5 gives 12 + 256 * 0.5 = 140.
                val thumbX = sliderThumbRadius + (size.width - sliderThumbRadius * 2) * valueFraction
                val padding = 4.dp.toPx()
                // Each segment stops smallRadius + padding (6dp) short of thumbX, leaving a gap
                // around the thumb; clamping keeps both edges inside the canvas near the ends.
                val leftRight = (thumbX - smallRadius - padding).coerceIn(0f, size.width)
                val rightLeft = (thumbX + smallRadius + padding).coerceIn(0f, size.width)

                // At fraction 0 the left segment is skipped, and at fraction 1 the right one, so
                // no empty rounded shape is drawn.
                if (valueFraction > 0f) {
                    // The Path is remembered and reused, so it must be cleared before the new
                    // rectangle is added.
                    leftPath.reset()
                    leftPath.addRoundRect(
                        RoundRect(
                            left = 0f,
                            top = 0f,
                            right = leftRight,
                            bottom = trackHeight,
                            topLeftCornerRadius = CornerRadius(trackRadius),
                            bottomLeftCornerRadius = CornerRadius(trackRadius),
                            topRightCornerRadius = CornerRadius(smallRadius),
                            bottomRightCornerRadius = CornerRadius(smallRadius),
                        ),
                    )
                    drawPath(leftPath, activeColor)
                }
                if (valueFraction < 1f) {
                    rightPath.reset()
                    rightPath.addRoundRect(
                        RoundRect(
                            left = rightLeft,
                            top = 0f,
                            right = size.width,
                            bottom = trackHeight,
                            topLeftCornerRadius = CornerRadius(smallRadius),
                            bottomLeftCornerRadius = CornerRadius(smallRadius),
                            topRightCornerRadius = CornerRadius(trackRadius),
                            bottomRightCornerRadius = CornerRadius(trackRadius),
                        ),
                    )
                    drawPath(rightPath, inactiveTrackColor)
                }
            }

            val sliderColors = SliderDefaults.colors(
                thumbColor = Color.text70,
            )

            // Supplies dragging and the thumb only; its 20dp padding matches the marker canvas and
            // label row, so all three share one horizontal span.
            Slider(
                value = sliderValue.floatValue,
                onValueChange = { newValue ->
                    val newSnappedPosition = snapToStep(newValue)
                    if (newSnappedPosition != hapticLastStep.floatValue) {
                        // Fires only when the snapped step differs from the last ticked one.
                        // Example: raw values 1.02 and 1.04 both snapping to 1.0 give a single
                        // tick.
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        hapticLastStep.floatValue = newSnappedPosition
                    }
                    sliderValue.floatValue = newSnappedPosition
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                onValueChangeFinished = {
                    onValueChangeFinished(sliderValue.floatValue)
                },
                colors = sliderColors,
                interactionSource = interactionSource,
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(width = 3.dp, height = 24.dp)
                            .background(Color.text70, RoundedCornerShape(2.dp)),
                    )
                },
                // The track is drawn by the Canvas above.
                track = { },
                valueRange = valueRange,
            )

            // Drawn after the Slider, so markers lie on top of it; the 20dp inset matches the
            // Slider's padding.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(8.dp)
                    .align(Alignment.Center),
            ) {
                // 1.5dp matches thumbWidth in the popup and label math, so markers, labels and the
                // popup share the same end insets.
                val markerPadding = 1.5f.dp.toPx()
                val usableWidth = size.width - markerPadding * 2
                val markerRadius = 2.dp.toPx()
                val centerY = size.height / 2f

                // A marker within 0.001 of the current value is skipped so it doesn't show through
                // the thumb, which sits at that spot.
                markerValues.forEach { mv ->
                    if (abs(mv - sliderValue.floatValue) < 0.001f) return@forEach

                    // Markers outside valueRange are pinned to the track ends rather than drawn
                    // beyond them.
                    val markerFraction = ((mv - minValueLocal) / (maxValueLocal - minValueLocal)).coerceIn(0f, 1f)
                    val cx = markerPadding + markerFraction * usableWidth
                    drawCircle(
                        color = markerColor,
                        radius = markerRadius,
                        center = Offset(cx, centerY),
                    )
                }
            }
        }

        // Labels row — each label is centered under its corresponding step.
        Layout(
            content = {
                labelValues.forEach { label ->
                    val isSelected = selectedLabelValue != null && abs(selectedLabelValue - label) < 0.0001f
                    // The selected label is semibold at full color; all others use regular weight
                    // at 70% alpha.
                    val textStyle = if (isSelected) TextStyles.gothicSemiBold else TextStyles.gothicRegular
                    val textColor = if (isSelected) {
                        Color.text100
                    } else {
                        Color.text100.copy(alpha = 0.7f)
                    }
                    Text(
                        text = formatLabelText(label),
                        color = textColor,
                        fontSize = 13.sp,
                        style = textStyle,
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
        ) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0)) }
            // Height of the tallest label, or 0 when labelValues is empty, so an empty row takes
            // no height apart from its padding.
            val rowHeight = placeables.maxOfOrNull { it.height } ?: 0
            val sliderWidth = constraints.maxWidth
            val thumbWidth = with(density) { 1.5f.dp.toPx() }
            // Leaves thumbWidth at each end, so fraction 0 centers a label at thumbWidth and
            // fraction 1 at width minus thumbWidth.
            val usableWidth = sliderWidth - (thumbWidth * 2)
            // Index into labelValues works because the content emits exactly one Text per label,
            // in list order.
            layout(sliderWidth, rowHeight) {
                placeables.forEachIndexed { index, placeable ->
                    val labelValue = labelValues[index]
                    val labelFraction = ((labelValue - minValueLocal) / (maxValueLocal - minValueLocal)).coerceIn(0f, 1f)
                    val labelCenterX = labelFraction * usableWidth + thumbWidth
                    // Centers the label on its step; edge labels can get a negative x and reach
                    // into the 20dp padding. Example at density 1: fraction 0 gives center 1.5,
                    // rounded to 2, so a 30px label is placed at 2 - 15 = -13.
                    val x = labelCenterX.roundToInt() - placeable.width / 2
                    // placeRelative mirrors x in right-to-left layouts.
                    placeable.placeRelative(x, 0)
                }
            }
        }
    }
}
