// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.channel

import android.content.SharedPreferences
import android.util.Log
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The device's channel: its id and its tags by group. The stand-in makes the id locally (a random
 * UUID) and keeps the tags in memory and in the SDK's SharedPreferences; tag edits of a created
 * channel are also sent, in order and in the background, to the device API at [deviceUrl]
 * (POST api/channels/tags).
 */
class AirshipChannel internal constructor(
    private val preferences: SharedPreferences,
    private val deviceUrl: String,
) {
    private val client = OkHttpClient()
    private val uploads = Executors.newSingleThreadExecutor { Thread(it, "airship-tags").apply { isDaemon = true } }
    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()
    private val lock = Any()
    private val tagGroupsByName: MutableMap<String, MutableSet<String>> = loadTagGroups()

    /**
     * Null until the channel is created after take-off.
     */
    val id: String?
        get() = preferences.getString(KEY_CHANNEL_ID, null)

    /**
     * A snapshot of the tags by group; groups without tags are left out.
     */
    val tagGroups: Map<String, Set<String>>
        get() = synchronized(lock) { tagGroupsByName.mapValues { it.value.toSet() } }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * Changes are collected in the editor and take effect on [TagGroupsEditor.apply].
     */
    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor(this)

    /**
     * Creates and stores an id if none is stored yet, and tells the listeners about it.
     */
    internal fun createIfMissing() {
        if (id != null) return
        val newId = UUID.randomUUID().toString()
        preferences.edit().putString(KEY_CHANNEL_ID, newId).apply()
        listeners.forEach { it.onChannelCreated(newId) }
    }

    /**
     * Runs the edits in the order they were made, then stores the result.
     */
    internal fun applyTagEdits(edits: List<TagGroupsEditor.Edit>) {
        synchronized(lock) {
            edits.forEach { edit ->
                if (edit.add) {
                    tagGroupsByName.getOrPut(edit.group) { mutableSetOf() }.add(edit.tag)
                } else {
                    tagGroupsByName[edit.group]?.let { tags ->
                        tags.remove(edit.tag)
                        if (tags.isEmpty()) tagGroupsByName.remove(edit.group)
                    }
                }
            }
            saveTagGroups()
        }
        val channelId = id ?: return
        uploads.execute { uploadTagEdits(channelId, edits) }
    }

    /**
     * {"audience": {"android_channel": id}, "add": {group: [tags]}, "remove": {group: [tags]}};
     * a failed upload is logged and dropped.
     */
    private fun uploadTagEdits(channelId: String, edits: List<TagGroupsEditor.Edit>) {
        fun groups(add: Boolean) = JSONObject().apply {
            edits.filter { it.add == add }.groupBy { it.group }
                .forEach { (group, groupEdits) -> put(group, JSONArray(groupEdits.map { it.tag })) }
        }
        val body = JSONObject()
            .put("audience", JSONObject().put("android_channel", channelId))
            .put("add", groups(true))
            .put("remove", groups(false))
        try {
            val request = Request.Builder().url(deviceUrl.trimEnd('/') + "/api/channels/tags")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) Log.w(TAG, "Tag upload answered ${response.code}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "Tag upload failed", e)
        }
    }

    private fun loadTagGroups(): MutableMap<String, MutableSet<String>> {
        val stored = preferences.getString(KEY_TAG_GROUPS, null) ?: return mutableMapOf()
        return try {
            val json = JSONObject(stored)
            json.keys().asSequence().associateWithTo(mutableMapOf()) { group ->
                val tags = json.getJSONArray(group)
                (0 until tags.length()).mapTo(mutableSetOf()) { tags.getString(it) }
            }
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    private fun saveTagGroups() {
        val json = JSONObject()
        tagGroupsByName.forEach { (group, tags) -> json.put(group, JSONArray(tags.toList())) }
        preferences.edit().putString(KEY_TAG_GROUPS, json.toString()).apply()
    }

    private companion object {
        const val TAG = "AirshipChannel"
        const val KEY_CHANNEL_ID = "channel.id"
        const val KEY_TAG_GROUPS = "channel.tag_groups"
    }
}
