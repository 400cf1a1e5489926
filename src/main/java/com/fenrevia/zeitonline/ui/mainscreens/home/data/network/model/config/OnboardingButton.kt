/*
 * Holds an onboarding button's label and action, read from JSON by Gson.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.google.gson.annotations.SerializedName

data class OnboardingButton(
    @SerializedName("label") val label: String,
    @SerializedName("action") val action: String
)
