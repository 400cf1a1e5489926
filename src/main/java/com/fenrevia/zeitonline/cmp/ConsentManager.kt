/*
 * Keeps one consent library instance for the current activity and records what its callbacks
 * report. setup builds the library from an activity, run then asks it to load the consent message,
 * and LocalClient's callbacks show and remove the message view and set the two flags.
 * onActivityDestroy disposes the instance and clears it, so the next setup builds a fresh one. The
 * accepted-category queries read the stored consents through the context, not through the library
 * instance.
 */
package com.fenrevia.zeitonline.cmp

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.creation.makeConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.util.SpUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import timber.log.Timber

@Singleton
class ConsentManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Only onConsentReady sets this, always to true, and nothing in this class sets it back to
     * false.
     */
    var cmpInitialized = false
        private set

    /**
     * Becomes true once a consent arrives with non-empty grants and stays true, because a later
     * consent with empty grants does not reset it.
     */
    var cmpHasAcceptedVendors = false
        private set

    /**
     * Null before setup and after onActivityDestroy, and then run and the view callbacks do
     * nothing because they use safe calls.
     */
    private var consentLib: SpConsentLib? = null

    fun setup(activity: AppCompatActivity) {
        if (consentLib == null) consentLib = createConsentLib(activity)
    }

    /**
     * Must follow setup, and authId is passed on as given, including null.
     */
    fun run(authId: String?) {
        consentLib?.loadMessage(authId)
    }

    /**
     * Turns each accepted category id into its German label for the four known purpose pairs, in
     * acceptedCategories order. Ids outside those pairs are dropped, and a missing gdpr or consent
     * gives an empty list. For example, categories [OWN_PRODUCT_AND_SALES_DEVELOPMENT.first, an
     * unknown id] give ["Eigene Produkt- und Vertriebsentwicklung"].
     */
    fun getAcceptedPurposeConsentNames(): ArrayList<String> {
        val userConsents = SpUtils.userConsents(context)
        val acceptedPurposeConsents = ArrayList<String>()

        userConsents.gdpr?.consent?.acceptedCategories?.forEach {
            when {
                it == OWN_PERSONALIZED_PUBLISHING_OFFERS.first -> acceptedPurposeConsents.add(OWN_PERSONALIZED_PUBLISHING_OFFERS.second)
                it == OWN_PRODUCT_AND_SALES_DEVELOPMENT.first -> acceptedPurposeConsents.add(OWN_PRODUCT_AND_SALES_DEVELOPMENT.second)
                it == THIRD_PARTY_CONSENT_FROM_SOCIAL_NETWORKS_IN_EDITORIAL_CONTENT.first -> acceptedPurposeConsents.add(
                    THIRD_PARTY_CONSENT_FROM_SOCIAL_NETWORKS_IN_EDITORIAL_CONTENT.second
                )
                it == OWN_WEB_PUSH_MESSAGES_AND_COMMUNICATION.first -> acceptedPurposeConsents.add(OWN_WEB_PUSH_MESSAGES_AND_COMMUNICATION.second)
            }
        }

        return acceptedPurposeConsents
    }

    /**
     * Returns the raw accepted category ids, or an empty list when no GDPR consent is stored.
     */
    fun getAcceptedPurposeConsentIds() =
        SpUtils.userConsents(context).gdpr?.consent?.acceptedCategories ?: emptyList()

    /**
     * Returns null while an instance exists, so this check and the one in setup both keep a second
     * library from being built.
     */
    private fun createConsentLib(activity: AppCompatActivity): SpConsentLib? {
        return if (consentLib == null) makeConsentLib(
            spConfig = SpConfigDataBuilder()
                .addAccountId(692)
                .addPropertyId(
                    when (DebugPrefs.getApiLevel(context)) {
                        ApiLevel.LIVE -> PROPERTY_ID_LIVE
                        else -> PROPERTY_ID_TEST
                    }
                )
                .addPropertyName("ZeitAppAndroid")
                .addMessageLanguage(MessageLanguage.GERMAN)
                .addCampaign(CampaignType.GDPR)
                .build(),
            activity = activity,
            spClient = LocalClient()
        ) else null
    }

    /**
     * Inner so the callbacks can set the outer flags and reach consentLib.
     */
    inner class LocalClient : SpClient {
        override fun onConsentReady(consent: SPConsents) {
            cmpInitialized = true

            if (consent.gdpr?.consent?.grants.isNullOrEmpty()) {
                // no accepted vendors
            }

            if (consent.gdpr?.consent?.grants.isNullOrEmpty().not()) {
                cmpHasAcceptedVendors = true
            }
        }

        /**
         * Returns the action it receives unchanged.
         */
        override fun onAction(view: View, consentAction: ConsentAction) = consentAction

        override fun onError(error: Throwable) {
            Timber.e(error, "ConsentManager Error: ")
        }

        override fun onUIFinished(v: View) {
            consentLib?.removeView(v)
        }

        override fun onSpFinished(sPConsents: SPConsents) {
        }

        override fun onMessageReady(message: JSONObject) {
        }

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController
        ) {
        }

        /**
         * Shows the message view through the current instance, so if onActivityDestroy has already
         * cleared it, the view is not shown.
         */
        override fun onUIReady(v: View) {
            consentLib?.showView(v)
        }

        override fun onNoIntentActivitiesFound(s: String) {
        }
    }

    fun onActivityDestroy() {
        consentLib?.dispose()
        // the next activity's setup makes a new library (createConsentLib makes none while one is kept)
        consentLib = null
    }

    /**
     * Holds the property ids and the pairs of category id and German label that
     * getAcceptedPurposeConsentNames matches against.
     */
    companion object {
        const val PROPERTY_ID_LIVE = 16012

        const val PROPERTY_ID_TEST = 31989

        val OWN_PERSONALIZED_PUBLISHING_OFFERS =
            Pair("650061cbc47a59059cc43872", "Eigene personalisierte Verlagsangebote")
        val OWN_PRODUCT_AND_SALES_DEVELOPMENT =
            Pair("650061cbc47a59059cc43877", "Eigene Produkt- und Vertriebsentwicklung")
        val THIRD_PARTY_CONSENT_FROM_SOCIAL_NETWORKS_IN_EDITORIAL_CONTENT =
            Pair(
                "650061cbc47a59059cc4387c",
                "Drittanbieter-Inhalte aus sozialen Netzwerken in redaktionellen Inhalten"
            )
        val OWN_WEB_PUSH_MESSAGES_AND_COMMUNICATION =
            Pair("650061cbc47a59059cc43887", "Eigene Web-Push-Nachrichten / Kommunikation")

    }
}
