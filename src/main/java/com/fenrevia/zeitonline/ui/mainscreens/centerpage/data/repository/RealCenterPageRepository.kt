/*
 * Builds the request URL for a center page and fetches it through the network service. An id that
 * Util.isUrl accepts is used as it is, and any other id is appended to the base URL after cp/.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RealCenterPageRepository @Inject constructor(
    private val centerPageNetworkService: CenterPageNetworkService,
    @ApplicationContext private val context: Context
) : CenterPageRepository {

    override suspend fun getCenterPage(id: String, useAudioViewParam: Boolean): CenterPageNetworkData {
        var pageUrl = if (Util.isUrl(id)) {
            id
        } else {
            Util.getOrCreateBaseUrl(context) + "cp/" + id
        }
        // Audio-Ansicht anfordern (nur wenn Flag gesetzt)
        if (useAudioViewParam && !pageUrl.contains("view=audio")) {
            // For example, base/cp/news becomes base/cp/news?view=audio, while a URL ending in
            // ?a=1 becomes ?a=1&view=audio; the contains check above keeps view=audio from being
            // added twice.
            pageUrl = pageUrl + (if (pageUrl.contains("?")) "&" else "?") + "view=audio"
        }
        return centerPageNetworkService.getCenterPage(pageUrl)
    }

}
