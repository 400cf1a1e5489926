/*
 * Declares a suspending search lookup that returns center-page network data for an id string.
 */
package com.fenrevia.zeitonline.ui.search.data.repository

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData

interface SearchRepository {
    suspend fun search(id: String): CenterPageNetworkData
}
