/*
 * Loads the structure from the network by requesting the "structure" path under the app's base URL
 * from StructureService, unlike FakeTabsRepository, which reads a bundled asset.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository

import android.content.Context
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.StructureService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RealHomeTabsRepository @Inject constructor(
    private val structureService: StructureService,
    @ApplicationContext private val context: Context
) : HomeTabsRepository {

    override suspend fun getStructure(): StructureNetworkData {
        // Any exception from the service reaches the caller; HomeViewModel.loadStructure then
        // falls back to the cached structure.
        return structureService.getStructure(Util.getOrCreateBaseUrl(context) + "structure")
    }
}
