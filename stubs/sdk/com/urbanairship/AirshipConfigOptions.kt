// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Take-off settings. [appKey] and [appSecret] are the production or the development pair,
 * depending on [inProduction].
 */
class AirshipConfigOptions private constructor(builder: Builder) {
    val inProduction: Boolean = builder.inProduction
    val site: String = builder.site
    /**
     * A missing key or secret stays null here and nothing checks it, whereas Airship validates the
     * chosen key pair at take-off and rejects a missing or malformed one.
     */
    val appKey: String? = if (builder.inProduction) builder.productionAppKey else builder.developmentAppKey
    val appSecret: String? = if (builder.inProduction) builder.productionAppSecret else builder.developmentAppSecret
    /**
     * The device API that the channel's tag edits are sent to; the site's host unless set.
     */
    val deviceUrl: String = builder.deviceUrl ?: if (builder.site == SITE_EU) DEVICE_URL_EU else DEVICE_URL_US
    val urlAllowList: List<String> = builder.urlAllowList
    val notificationChannel: String? = builder.notificationChannel
    @DrawableRes val notificationIcon: Int = builder.notificationIcon
    @ColorInt val notificationAccentColor: Int = builder.notificationAccentColor

    class Builder {
        internal var inProduction = false
        internal var site = SITE_US
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var deviceUrl: String? = null
        internal var urlAllowList: List<String> = emptyList()
        internal var notificationChannel: String? = null
        internal var notificationIcon = 0
        internal var notificationAccentColor = 0

        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setSite(site: String) = apply { this.site = site }
        fun setProductionAppKey(key: String) = apply { productionAppKey = key }
        fun setProductionAppSecret(secret: String) = apply { productionAppSecret = secret }
        fun setDevelopmentAppKey(key: String) = apply { developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String) = apply { developmentAppSecret = secret }
        fun setDeviceUrl(url: String) = apply { deviceUrl = url }
        fun setUrlAllowList(urls: Array<String>) = apply { urlAllowList = urls.toList() }
        fun setNotificationChannel(channelId: String) = apply { notificationChannel = channelId }
        fun setNotificationIcon(@DrawableRes icon: Int) = apply { notificationIcon = icon }
        fun setNotificationAccentColor(@ColorInt color: Int) = apply { notificationAccentColor = color }

        fun build() = AirshipConfigOptions(this)
    }

    companion object {
        const val SITE_US = "US"
        const val SITE_EU = "EU"
        private const val DEVICE_URL_US = "https://device-api.urbanairship.com/"
        private const val DEVICE_URL_EU = "https://device-api.asnapieu.com/"
    }
}
