package com.fenrevia.zeitonline.ui.debug

/**
 * Which backend the app talks to. Stored by name in DebugPrefs, so renaming a value resets a stored
 * choice to LIVE.
 */
enum class ApiLevel {
    LIVE,
    STAGING,

    /**
     * Uses the staging hosts with local fake data where a module offers it.
     */
    OFFLINE
}
