package com.fenrevia.zeitonline.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
inline fun Modifier.modifyIf(condition: Boolean, block: @Composable Modifier.() -> Modifier): Modifier {
    // The block's result replaces this chain, so a block should build on its receiver to keep
    // the existing modifiers.
    return if (condition) block() else this
}

fun Modifier.noRippleClickable(onClick: () -> Unit) = then(
    Modifier.clickable(
        interactionSource = MutableInteractionSource(),
        indication = null, // removes ripple when clicked
        onClick = onClick
    )
)

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.noRippleCombinedClickable(onClick: () -> Unit, onLongClick: (() -> Unit)? = null) = then(
    Modifier.combinedClickable(
        interactionSource = MutableInteractionSource(),
        indication = null, // removes ripple when clicked
        onLongClick = onLongClick,
        onClick = onClick
    )
)
