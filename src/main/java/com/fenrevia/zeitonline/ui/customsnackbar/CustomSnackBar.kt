/*
 * Renders a Compose snackbar whose icon, action and colours depend on which known message it
 * shows. getSnackbarType matches the message text against localized string resources to get a
 * SnackbarType. CustomSnackBar turns that type into a drawable and an action-button behaviour.
 * getSnackbarColors supplies the tint and background colours, read from a snackbar theme overlay
 * through resolveThemeColor.
 */
package com.fenrevia.zeitonline.ui.customsnackbar

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

/**
 * Wrapping the context in the overlay makes the attribute resolve against the overlay's values
 * layered over the base theme. resolveAttribute with resolveRefs true follows references, and
 * typedValue.data is read as a packed ARGB int. If the attribute is not found, the result is
 * Color.Unspecified.
 */
fun resolveThemeColor(context: Context, @StyleRes themeOverlay: Int, @AttrRes attribute: Int): Color {
    val themedContext = ContextThemeWrapper(context, themeOverlay)
    val typedValue = TypedValue()
    return if (themedContext.theme.resolveAttribute(attribute, typedValue, true)) {
        Color(typedValue.data)
    } else {
        Color.Unspecified
    }
}

/**
 * Both colours come from the same overlay: the first tints the icon and text, the second fills the
 * background. They are resolved again on every recomposition.
 */
@Composable
fun getSnackbarColors(): Pair<Color, Color> {
    val context = LocalContext.current
    val colorPrimary = resolveThemeColor(
        context = context,
        themeOverlay = com.fenrevia.zeitonline.R.style.ThemeOverlay_App_Snackbar,
        attribute = R.attr.colorPrimary
    )

    val colorSurface = resolveThemeColor(
        context = context,
        themeOverlay = com.fenrevia.zeitonline.R.style.ThemeOverlay_App_Snackbar,
        attribute = R.attr.colorSurface
    )
    return Pair(colorPrimary, colorSurface)
}

@Composable
fun CustomSnackBar(
    snackbarData: SnackbarData,
    onSnackbarAction: () -> Unit
) {
    val (colorPrimary, colorSurface) = getSnackbarColors()
    // The type comes from the message text alone, so the message must equal one of the localized
    // strings exactly. Any other text, including a differently worded or formatted one, gives
    // UNKNOWN.
    val snackbarType = getSnackbarType(LocalContext.current, snackbarData.visuals.message)
    // AUDIO_ALREADY_ADDED shows the warning icon. UNKNOWN falls through to the close icon.
    val resId = when (snackbarType) {
        SnackbarType.BOOKMARK_ADDED -> {
            R.drawable.zon_bookmark_filled
        }

        SnackbarType.BOOKMARK_REMOVED -> {
            R.drawable.zon_bookmark
        }

        SnackbarType.AUDIO_QUEUE_ADDED -> {
            R.drawable.ic_audio_queue_add
        }

        SnackbarType.AUDIO_ALREADY_ADDED -> {
            R.drawable.ic_warning
        }

        else -> {
            R.drawable.ic_close
        }
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        color = colorSurface,
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, bottom = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The content description is the enum constant's name, for example "BOOKMARK_ADDED".
            Icon(
                painter = painterResource(id = resId),
                contentDescription = snackbarType.name,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .size(18.dp),
                tint = colorPrimary
            )
            // This row takes the width left after the icon. Inside it, the message also has weight
            // 1f, so the action button keeps its natural width and the message wraps to at most
            // two lines.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = snackbarData.visuals.message,
                    modifier = Modifier.weight(1f),
                    color = colorPrimary,
                    fontSize = 13.sp, lineHeight = 19.6.sp,
                    maxLines = 2,
                    style = TextStyles.gothicRegular
                )

                // The action button appears only when the visuals carry a non-null actionLabel.
                snackbarData.visuals.actionLabel?.let { actionLabel ->
                    TextButton(
                        onClick = {
                            var action = {}
                            when (snackbarType) {
                                // Navigation is dispatched first, then the caller's
                                // onSnackbarAction runs.
                                SnackbarType.BOOKMARK_ADDED -> {
                                    action = {
                                        NavigationEventListener.dispatch(NavigationEvent.OpenBookmarks())
                                        onSnackbarAction()
                                    }
                                }

                                SnackbarType.BOOKMARK_REMOVED -> {
                                    // Here the tap is reported to the snackbar host instead of
                                    // navigating, so the showSnackbar call that shows it returns
                                    // ActionPerformed.
                                    action = { snackbarData.performAction() }
                                }

                                // Other types leave the action as an empty lambda, so tapping does
                                // nothing for AUDIO_ALREADY_ADDED or UNKNOWN.
                                SnackbarType.AUDIO_QUEUE_ADDED -> {
                                    action = {
                                        NavigationEventListener.dispatch(NavigationEvent.OpenAudioQueue)
                                        onSnackbarAction()
                                    }
                                }

                                else -> {

                                }
                            }

                            action.invoke()
                        }
                    ) {
                        Text(
                            text = actionLabel,
                            color = colorPrimary,
                            style = TextStyles.gothicBold,
                            fontSize = 13.sp,
                            lineHeight = 19.6.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each branch resolves its string with the context's current configuration and compares it to the
 * message, in order. The first equal string wins, so if two resources share the same text, the
 * earlier branch decides the type.
 */
fun getSnackbarType(context: Context, message: String): SnackbarType {
    return when (message) {
        context.getString(R.string.bookmark_added) -> SnackbarType.BOOKMARK_ADDED
        context.getString(R.string.bookmark_removed) -> SnackbarType.BOOKMARK_REMOVED
        context.getString(R.string.snack_bar_audio_already_added) -> SnackbarType.AUDIO_ALREADY_ADDED
        context.getString(R.string.snack_bar_audio_queue_added) -> SnackbarType.AUDIO_QUEUE_ADDED
        else -> SnackbarType.UNKNOWN
    }
}
