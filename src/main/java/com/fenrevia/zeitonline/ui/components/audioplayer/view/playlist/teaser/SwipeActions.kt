/*
 * Draws two swipe-action boxes, one for delete and one for add-to-queue, each a white 18.dp icon
 * centered on a box as tall as the teaser dimension. The box's width in dp equals the offsetX
 * passed in, so it grows as the caller's offset grows. Each box is gray and takes its feedback
 * color only when offsetX is exactly 150.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.feedbackError
import com.fenrevia.zeitonline.compose.feedbackSuccess

@Composable
internal fun DeleteAction(offsetX: Int) {
    // This is an exact match, so an offset of 149 or 151 keeps the box gray.
    val isDragging = offsetX == 150

    // Padding comes before background, so the colored area starts 8.dp in; offsetX 100 gives a
    // 100.dp box with 92.dp of color.
    Box(
        modifier = Modifier
            .width(offsetX.dp)
            .height(dimensionResource(R.dimen.audio_playlist_teaser_height))
            .padding(start = 8.dp)
            .background(
                if (isDragging) Color.feedbackError else Color.Gray
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.Center),
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            tint = Color.White
        )
    }
}

@Composable
internal fun AddAction(offsetX: Int) {
    // Same exact-150 check as DeleteAction, here switching to the success color.
    val isDragging = offsetX == 150

    // End padding mirrors DeleteAction, so the color stops 8.dp short of the end edge.
    Box(
        modifier = Modifier
            .width(offsetX.dp)
            .height(dimensionResource(R.dimen.audio_playlist_teaser_height))
            .padding(end = 8.dp)
            .background(
                if (isDragging) Color.feedbackSuccess else Color.Gray
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(R.drawable.ic_audio_queue_add),
            contentDescription = null,
            tint = Color.White
        )
    }
}
