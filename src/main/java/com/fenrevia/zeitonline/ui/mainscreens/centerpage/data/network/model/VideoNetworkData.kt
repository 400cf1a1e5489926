package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model

data class VideoNetworkData(
    val id: String
)
