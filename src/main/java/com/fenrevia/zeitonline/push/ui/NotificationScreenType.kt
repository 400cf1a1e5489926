/*
 * Selects NotificationFragment's screen; the names are passed as argument strings, so renaming a
 * constant breaks parsing.
 */
package com.fenrevia.zeitonline.push.ui

enum class NotificationScreenType {
    SETTINGS_DETAILS,
    MAIN_SETTINGS
}
