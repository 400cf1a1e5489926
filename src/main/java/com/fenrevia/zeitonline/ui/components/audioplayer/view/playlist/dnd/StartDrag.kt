/*
 * Holds a drag's pointer id and optional start offset, null by default.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.dnd

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

data class StartDrag(
    val id: PointerId,
    val offset: Offset? = null
)
