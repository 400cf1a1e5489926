// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.urbanairship.actions.ActionValue
import org.json.JSONException
import org.json.JSONObject

/**
 * A received push: its extras as string key/value pairs. Title, alert text and actions are read
 * from the extras under [EXTRA_TITLE], [EXTRA_ALERT] and [EXTRA_ACTIONS] (a JSON object that maps
 * action names to values).
 */
class PushMessage(extras: Bundle) : Parcelable {

    private val extras = Bundle(extras)

    fun getExtra(key: String): String? = extras.getString(key)

    val title: String?
        get() = getExtra(EXTRA_TITLE)

    val alert: String?
        get() = getExtra(EXTRA_ALERT)

    /**
     * Empty when the actions extra is missing or is not a JSON object.
     */
    val actions: Map<String, ActionValue>
        get() {
            val json = getExtra(EXTRA_ACTIONS) ?: return emptyMap()
            return try {
                val actionsObject = JSONObject(json)
                actionsObject.keys().asSequence().associateWith { name ->
                    ActionValue(actionsObject.opt(name).takeUnless { it == JSONObject.NULL })
                }
            } catch (e: JSONException) {
                emptyMap()
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(extras)
    }

    companion object {
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_ALERT = "com.urbanairship.push.ALERT"
        const val EXTRA_ACTIONS = "com.urbanairship.actions"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(source: Parcel): PushMessage =
                PushMessage(source.readBundle(PushMessage::class.java.classLoader) ?: Bundle())

            override fun newArray(size: Int): Array<PushMessage?> = arrayOfNulls(size)
        }
    }
}
