/*
 * Holds shared string constants in nested companion holders: menu types and main-menu ids,
 * app-wide values such as the user-agent suffix, device-type names and the file URI prefix, and
 * shared preference keys.
 */
package com.fenrevia.zeitonline.util

class Constants {
    /**
     * Each menu has a type string and a main-menu id string, one pair for the user menu and one
     * for the content menu.
     */
    class Menu {
        companion object {
            const val USER_MENU_TYPE = "user-menu"
            const val CONTENT_MENU_TYPE = "content-menu"
            const val USER_MENU = "user_menu_main"
            const val CONTENT_MENU = "content_menu_main"
        }
    }

    companion object {
        const val USER_AGENT_SUFFIX = "ZONApp/Android/2.7.0"
        const val IVW_OFFER_IDENTIFIER = "aadzeion"
        const val DEVICE_TYPE_PHABLET = "phablet"
        const val DEVICE_TYPE_TABLET = "tablet"
        const val DEVICE_TYPE_PHONE = "phone"
        const val DEVICE_TYPE_UNIVERSAL = "universal"
        const val DEVICE_TYPE_TABLET_PORTRAIT = "tablet-portrait"
        const val DEVICE_TYPE_TABLET_LANDSCAPE = "tablet-landscape"
        const val FILE_PREFIX = "file://"
    }

    class SharedKeys {
        companion object {
            const val SHOW_REFRESH_SNACKBAR = "showRefreshSnackbar"
        }
    }
}
