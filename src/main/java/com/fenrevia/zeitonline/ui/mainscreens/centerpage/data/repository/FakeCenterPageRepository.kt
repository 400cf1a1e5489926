/*
 * Serves center pages from bundled JSON assets instead of the network, parsing them with Gson into
 * the same network model that the real repository returns.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository

import android.content.Context
import com.google.gson.Gson
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FakeCenterPageRepository @Inject constructor(
    @ApplicationContext private val context: Context
): CenterPageRepository {

    override suspend fun getCenterPage(id: String, useAudioViewParam: Boolean): CenterPageNetworkData {
        // Only the ids news and exclusive pick their own file; every other id, URLs included,
        // loads resort.json, and useAudioViewParam is ignored.
        val jsonFile: String = when (id) {
            "news" -> {
                "headlines.json"
            }
            "exclusive" -> {
                "zplus.json"
            }
            else -> {
                "resort.json"
            }
        }
        val json = getJsonDataFromAsset(context, jsonFile)
        return Gson().fromJson(json, CenterPageNetworkData::class.java)
    }

    private fun getJsonDataFromAsset(context: Context, fileName: String): String {
        // use closes the reader even if readText throws; a missing asset makes open throw an
        // IOException.
        return context.assets.open(fileName).bufferedReader().use {
            return@use it.readText()
        }
    }

}
