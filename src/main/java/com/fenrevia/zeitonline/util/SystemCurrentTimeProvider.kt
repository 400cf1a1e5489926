/*
 * Returns wall-clock milliseconds. The method is open so subclasses can override it.
 */
package com.fenrevia.zeitonline.util

import javax.inject.Inject

open class SystemCurrentTimeProvider @Inject constructor() {
    open fun nowMillis(): Long = System.currentTimeMillis()
}
