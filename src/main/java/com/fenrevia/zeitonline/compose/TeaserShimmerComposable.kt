/*
 * Hosts the teaser_skeleton XML layout in Compose through AndroidView, plus a design-time preview.
 */
package com.fenrevia.zeitonline.compose

import android.view.LayoutInflater
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrevia.zeitonline.R

/**
 * The factory inflates the view with no parent and without attaching it, leaving AndroidView to
 * add and size it; the modifier goes to that host.
 */
@Composable
fun TeaserShimmer(
    modifier: Modifier = Modifier
) {

    // TeaserShimmer is currently a View inflated by an AndroidView.

    AndroidView(
        modifier = modifier,
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.teaser_skeleton, null, false)
        }
    )
}

@Composable
@Preview
private fun TeaserShimmerPreview() {
    MaterialTheme {
        TeaserShimmer()
    }
}
