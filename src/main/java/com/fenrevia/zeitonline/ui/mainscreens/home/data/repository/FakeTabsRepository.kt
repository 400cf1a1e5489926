package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository

import android.content.Context
import com.google.gson.Gson
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureNetworkData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads the structure from the asset structure.json instead of the network. A missing asset makes
 * getStructure throw.
 */
class FakeTabsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : HomeTabsRepository {

    override suspend fun getStructure(): StructureNetworkData {
        val json = context.assets.open("structure.json").bufferedReader().use { it.readText() }
        return Gson().fromJson(json, StructureNetworkData::class.java)
    }
}
