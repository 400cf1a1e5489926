package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData

interface CenterPageRepository {

    /**
     * id is a page id below the base URL's "cp/" segment or a full URL. useAudioViewParam asks
     * for the audio view of the page.
     */
    suspend fun getCenterPage(id: String, useAudioViewParam: Boolean = false): CenterPageNetworkData
}
