/*
 * Keeps two onboarding values of the article actions menu in a private SharedPreferences file:
 * whether the onboarding was shown, and the last campaign string. Reads return StateFlows kept in
 * the caller's scope, and writes go through edit, which applies asynchronously.
 */
package com.fenrevia.zeitonline.ui.article.actions

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenrevia.zeitonline.util.getPreferenceStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Persists the article menu onboarding state (shown flag and last seen campaign). */
object ArticleActionsPreferences {

    private const val IS_ONBOARDING_SHOWN = "isOnboardingShown"
    private const val ONBOARDING_CAMPAIGN = "onboardingCampaign"

    /**
     * Every method opens the same named file. getSharedPreferences hands back one cached instance
     * per name within the process.
     */
    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("articleActionsPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Emits false until the flag has been written.
     */
    fun isOnboardingShownFlow(context: Context, scope: CoroutineScope): StateFlow<Boolean> =
        getPreferences(context).getPreferenceStateFlow(IS_ONBOARDING_SHOWN, false, scope)

    fun setOnboardingShown(context: Context, shown: Boolean) {
        getPreferences(context).edit {
            putBoolean(IS_ONBOARDING_SHOWN, shown)
        }
    }

    /**
     * Emits an empty string until a campaign has been stored.
     */
    fun getCampaignFlow(context: Context, scope: CoroutineScope): StateFlow<String> =
        getPreferences(context).getPreferenceStateFlow(ONBOARDING_CAMPAIGN, "", scope)

    fun setCampaign(context: Context, campaign: String) {
        getPreferences(context).edit {
            putString(ONBOARDING_CAMPAIGN, campaign)
        }
    }
}
