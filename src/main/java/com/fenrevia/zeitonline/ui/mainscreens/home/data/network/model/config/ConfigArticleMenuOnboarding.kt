/*
 * Gson-mapped onboarding settings for the article menu: an active flag, campaign, texts, two
 * buttons and an optional highlighted item.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.google.gson.annotations.SerializedName

class ConfigArticleMenuOnboarding(
    @field:SerializedName("active") val active: Boolean,
    @field:SerializedName("campaign") val campaign: String,
    @field:SerializedName("titel") val title: String,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("primary-button") val primaryButton: OnboardingButton,
    @field:SerializedName("secondary-button") val secondaryButton: OnboardingButton,
    @field:SerializedName("highlight-item") val highlightItem: String? = null
)
