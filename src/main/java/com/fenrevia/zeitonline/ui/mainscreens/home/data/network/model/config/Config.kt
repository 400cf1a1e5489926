/*
 * Holds the app's configuration as one immutable data class whose typed fields, filled from JSON
 * through Gson, group notification, link, ad, preloading, navigation, snackbar, audio, onboarding,
 * tracking and user-menu settings.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.push.data.model.NotificationSetting

/**
 * Fields typed as nullable may be missing from the payload, and the SerializedName annotation
 * reads the JSON key campaigns into installCampaignRedirects; as a data class, Config compares
 * equal by all properties.
 */
data class Config(
    val notificationSettings: List<NotificationSetting>,
    val links: List<ConfigLink>,
    val ads: ConfigAdvertisement,
    val preloading: ConfigPreload,
    val navbar: ConfigNavBar?,
    val refreshSnackBar: ConfigSnackbar,
    val webViewReadyState: String?,
    val homepageReadyState: String?,
    val logWebViewErrorsToCrashlytics: Boolean,
    val mappRequestIntervalMinutes: Int,
    val androidDarkStrategy: String?,
    val bookmarkCacheTime: Int,
    val androidAlwaysCallUserEndpointOnUpdateEvent : Boolean,
    val userMenuPromotion: ConfigUserMenuHeader,
    val audioPaywall: ConfigAudioPaywall?,
    val audioEmptyStateButtons: ConfigAudioEmptyState,
    val articleMenuOnboarding : ConfigArticleMenuOnboarding,
    val tracking: ConfigTracking?,
    val userMenuHeaders: List<ConfigUserMenuHeader>,
    val anonymousIAPMenuHeader: ConfigUserMenuHeader,
    @SerializedName("campaigns")
    val installCampaignRedirects: List<ConfigInstallCampaignRedirect>?,
    val pushEnabledFollowingTypes: List<String>?,
    val podcastRecommendationSource: String?,
)
