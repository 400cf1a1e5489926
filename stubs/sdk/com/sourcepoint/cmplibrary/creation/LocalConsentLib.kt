// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.util.SpUtils
import org.json.JSONObject
import java.net.URL

/**
 * A choice stored for the configured property is replayed, otherwise a plain view with the message
 * and accept/reject buttons is built. A button press stores the choice in SharedPreferences (read
 * back by SpUtils.userConsents) and reports it to the client. "Accept all" accepts all categories
 * and grants all vendors of the property's vendor list, fetched from the consent server that the
 * system property BASE_URL_PROPERTY names (`<base>consent/<propertyId>`: {"categories": [ids],
 * "vendors": [ids]}); without it or when the fetch fails, and on "Reject all", none are recorded.
 */
internal class LocalConsentLib(
    private val config: SpConfig,
    private val activity: Activity,
    private val client: SpClient
) : SpConsentLib {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var messageView: View? = null
    private var disposed = false

    override fun loadMessage(authId: String?) {
        onMain {
            if (disposed) return@onMain
            try {
                val stored = SpUtils.storedConsents(activity, config.propertyId)
                if (stored != null) {
                    client.onConsentReady(stored)
                    client.onSpFinished(stored)
                } else {
                    showMessage()
                }
            } catch (e: Exception) {
                client.onError(e)
            }
        }
    }

    override fun showView(view: View) {
        if (disposed || view.parent != null) return
        activity.findViewById<ViewGroup>(android.R.id.content).addView(
            view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() {
        disposed = true
        messageView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        messageView = null
    }

    private fun showMessage() {
        val message = MessageStructure(
            title = "Privacy settings",
            body = "${config.propertyName} asks for your consent to store and read information on this device."
        )
        client.onMessageReady(
            JSONObject()
                .put("title", message.title)
                .put("body", message.body)
                .put("language", config.messageLanguage?.value)
        )
        val view = buildView(message)
        messageView = view
        client.onUIReady(view)
    }

    private fun buildView(message: MessageStructure): View {
        // opaque, so the message reads on any screen under it
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        root.addView(TextView(activity).apply { text = message.title })
        root.addView(TextView(activity).apply { text = message.body })
        root.addView(Button(activity).apply {
            text = "Accept all"
            setOnClickListener { onChoice(root, ConsentAction.ActionType.ACCEPT_ALL) }
        })
        root.addView(Button(activity).apply {
            text = "Reject all"
            setOnClickListener { onChoice(root, ConsentAction.ActionType.REJECT_ALL) }
        })
        return root
    }

    private fun onChoice(view: View, actionType: ConsentAction.ActionType) {
        // Only the first press on the current message counts.
        if (disposed || messageView !== view) return
        messageView = null
        val action = client.onAction(view, ConsentAction(actionType, config.campaigns.first()))
        // the vendor list is fetched off the main thread, the choice recorded back on it
        Thread {
            val vendorList = if (action.actionType == ConsentAction.ActionType.ACCEPT_ALL) vendorList() else null
            mainHandler.post { record(view, action.actionType, vendorList) }
        }.start()
    }

    private fun record(view: View, actionType: ConsentAction.ActionType, vendorList: Pair<List<String>, List<String>>?) {
        val consents = SPConsents(
            gdpr = if (CampaignType.GDPR in config.campaigns) {
                SPGDPRConsent(
                    GDPRConsent(
                        actionType = actionType,
                        acceptedCategories = vendorList?.first.orEmpty(),
                        grants = vendorList?.second.orEmpty().associateWith { true }
                    )
                )
            } else {
                null
            }
        )
        SpUtils.storeConsents(activity, config.propertyId, consents)
        client.onUIFinished(view)
        client.onConsentReady(consents)
        client.onSpFinished(consents)
    }

    /** The property's category and vendor ids, or null without a consent server or when the fetch fails. */
    private fun vendorList(): Pair<List<String>, List<String>>? {
        val base = System.getProperty(BASE_URL_PROPERTY) ?: return null
        return try {
            val json = JSONObject(URL("${base}consent/${config.propertyId}").readText())
            fun ids(name: String) = json.getJSONArray(name).let { ids -> List(ids.length()) { ids.getString(it) } }
            ids("categories") to ids("vendors")
        } catch (e: Exception) {
            null
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    companion object {
        /** The consent server's base URL (the stand-in's own setting; the app configures none). */
        const val BASE_URL_PROPERTY = "sourcepoint.base.url"
    }
}
