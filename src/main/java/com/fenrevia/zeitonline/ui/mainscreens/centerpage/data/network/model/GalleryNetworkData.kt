package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

/**
 * label is the text of the gallery button on a teaser.
 */
data class GalleryNetworkData(
    val label: String?
)
