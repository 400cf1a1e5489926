/*
 * Context helpers that resolve theme colors, launch view and share intents, and classify the
 * device from a deviceType string resource plus the screen orientation. They also look up running
 * services through ActivityManager. Each device check rereads the resource and configuration on
 * every call.
 */
package com.fenrevia.zeitonline.shared.extensions

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.fenrevia.zeitonline.R

fun Context.resolveThemeColor(@AttrRes reference: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows references to the final value. If the attribute is not found, data
    // keeps its default of 0.
    theme.resolveAttribute(reference, typedValue, true)
    return typedValue.data
}

fun Context.openLink(link: String) {
    ContextCompat.startActivity(
        this,
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        },
        null
    )
}

fun Context.share(text: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_TEXT, text)
    share.type = "text/plain"
    // A null chooser title leaves the system's default heading.
    startActivity(Intent.createChooser(share, null))
}

fun Context.isTabletLandscape(): Boolean {
    val isTablet = resources.getString(R.string.deviceType) == "tablet"
    val isLandscape =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Uses the non-short-circuit and, so both values are always computed. The result is true only
    // for a tablet resource in landscape.
    return isTablet and isLandscape
}

fun Context.isTabletPortrait(): Boolean {
    val isTablet = resources.getString(R.string.deviceType) == "tablet"
    val isPortrait =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    return isTablet and isPortrait
}

fun Context.isPhablet(): Boolean {
    return resources.getString(R.string.deviceType) == "phablet"
}

fun Context.isPhone(): Boolean {
    return resources.getString(R.string.deviceType) == "phone"
}

/**
 * Orientations other than portrait and landscape make this false, even on a tablet.
 */
fun Context.isTablet(): Boolean {
    return isTabletPortrait() or isTabletLandscape()
}

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    // Get a handle to the ActivityManager
    val manager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Iterate through the list of running services and compare names
    val runningServices = manager.getRunningServices(Integer.MAX_VALUE)

    if (runningServices.isEmpty()) {
        return false
    }

    for (service in runningServices) {
        // Compares fully qualified class names, so a service with the same simple name in another
        // package does not match.
        if (service.service.className == serviceClass.name) {
            return true
        }
    }
    return false
}

fun Context.getServicePid(serviceClass: Class<*>): Int? {
    val manager =
        getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Iterate through the list of running services and compare names
    val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
    // Returns the pid of the first matching service, or null when none is found.
    return runningServices.find {
        it.service.className == serviceClass.name
    }?.pid
}
