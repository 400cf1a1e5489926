/*
 * Reads the stored version from UpdatePreferences once, when the singleton is built. doOnUpdate
 * takes an optional target version and callback.
 */
package com.fenrevia.zeitonline.cmp

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateDetector @Inject constructor(
    private val updatePreferences: UpdatePreferences
) {

    private var version = updatePreferences.version

    fun doOnUpdate(
        targetVersion: String? = null,
        call: ((version: String, changelog: String) -> Unit)? = null
    ) {
    }
}
