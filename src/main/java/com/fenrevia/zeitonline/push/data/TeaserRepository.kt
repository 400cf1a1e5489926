/*
 * Loads one teaser by content id by appending a teaser path to the app's current base URL and
 * passing the full URL to the network service, which returns it as a center-page item.
 */
package com.fenrevia.zeitonline.push.data

import android.content.Context
import com.fenrevia.zeitonline.push.data.network.TeaserNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TeaserRepository @Inject constructor(
    private val teaserNetworkService: TeaserNetworkService,
    @ApplicationContext private val context: Context
) {
    suspend fun fetchTeaser(uuid: String): CenterPageNetworkItem {
        // The path is appended with no separator, so the base URL must end with a slash for the
        // request to hit "content/teaser/<uuid>".
        return teaserNetworkService.fetchTeaser("${Util.getOrCreateBaseUrl(context)}content/teaser/$uuid")
    }
}
