// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.util

import android.content.Context
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads and writes the stored consent. One consent is kept, as JSON in SharedPreferences,
 * together with the property id it was given for.
 */
object SpUtils {
    private const val PREFS_NAME = "consent_lib_stand_in"
    private const val KEY_CONSENTS = "consents"

    /**
     * The stored consent, or one with gdpr == null when nothing (readable) is stored.
     */
    @JvmStatic
    fun userConsents(context: Context): SPConsents = read(context)?.second ?: SPConsents(gdpr = null)

    internal fun storedConsents(context: Context, propertyId: Int): SPConsents? =
        read(context)?.takeIf { it.first == propertyId }?.second

    internal fun storeConsents(context: Context, propertyId: Int, consents: SPConsents) {
        val json = JSONObject().put("propertyId", propertyId)
        consents.gdpr?.consent?.let { consent ->
            json.put(
                "gdpr",
                JSONObject()
                    .put("actionType", consent.actionType.name)
                    .put("acceptedCategories", JSONArray(consent.acceptedCategories))
                    .put("grants", JSONObject(consent.grants))
            )
        }
        prefs(context).edit().putString(KEY_CONSENTS, json.toString()).apply()
    }

    private fun read(context: Context): Pair<Int, SPConsents>? {
        val raw = prefs(context).getString(KEY_CONSENTS, null) ?: return null
        return try {
            val json = JSONObject(raw)
            val gdpr = json.optJSONObject("gdpr")?.let { g ->
                val categories = g.getJSONArray("acceptedCategories")
                val grants = g.getJSONObject("grants")
                SPGDPRConsent(
                    GDPRConsent(
                        actionType = ConsentAction.ActionType.valueOf(g.getString("actionType")),
                        acceptedCategories = List(categories.length()) { categories.getString(it) },
                        grants = grants.keys().asSequence().associateWith { grants.getBoolean(it) }
                    )
                )
            }
            json.getInt("propertyId") to SPConsents(gdpr)
        } catch (e: JSONException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
