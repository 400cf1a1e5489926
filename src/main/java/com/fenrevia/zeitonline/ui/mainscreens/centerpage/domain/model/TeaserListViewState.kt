package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageAdControllerPageInfo
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageMetadata
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.TrackingData

/**
 * One loaded teaser list: a center page, an audio playlist or a search result, as built by
 * GetCenterPageTeaser.
 *
 * pagetitle and listUrl are the page's own title and url; metadata is set on podcast and volume
 * pages and decides which header the list gets. Search results carry only the teaser list.
 *
 * lastDownloadTimestampInMillis is the time the state was built, i.e. when the page was fetched.
 * copy() keeps it, so a cached or filtered state still reports when its content was downloaded;
 * TeaserListFragment compares it with the configured reload times.
 */
data class TeaserListViewState(
    val teaserList: List<TeaserViewState>,
    val pagetitle: String? = null,
    val listUrl: String? = null,
    val controllerPageInfo: CenterPageAdControllerPageInfo? = null,
    val trackingData: TrackingData? = null,
    val metadata: CenterPageMetadata? = null,
    val lastDownloadTimestampInMillis: Long = System.currentTimeMillis()
)
