/*
 * Fetches the home structure as a suspend Retrofit GET from a URL given at call time.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData
import retrofit2.http.GET
import retrofit2.http.Url

interface StructureService {
    @GET
    suspend fun getStructure(@Url url: String): StructureNetworkData
}
