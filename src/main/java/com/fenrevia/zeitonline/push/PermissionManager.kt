/*
 * Keeps one FragmentActivity and its permission launcher in a singleton, so any caller can request
 * POST_NOTIFICATIONS. init registers the launcher, so it must run while the activity may still
 * register for results, before it reaches STARTED. A lifecycle observer clears both references
 * when that activity is destroyed. A request stores its callback until the launcher reports a
 * result, then the callback is cleared.
 */
package com.fenrevia.zeitonline.push

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

/**
 * Manages the permissions
 */
object PermissionManager {
    internal var activity: FragmentActivity? = null
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    fun init(activity: FragmentActivity) {
        this.activity = activity
        registerLauncher(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The identity check stops the destruction of an older activity from wiping
                // references that a newer activity set through init.
                if (this@PermissionManager.activity === activity) {
                    this@PermissionManager.activity = null
                    requestPermissionLauncher = null
                }
            }
        })
    }

    private fun registerLauncher(activity: FragmentActivity) {
        requestPermissionLauncher =
            activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                permissionCallback?.invoke(isGranted)
                // Clearing makes each callback fire once. A second request made before the first
                // result arrives replaces the stored callback.
                permissionCallback = null
            }
    }

    /**
     * Handles the notification permission for Android 13 or above
     * @param callback method returns true if the permission was already granted or the new
     * permission request was granted.
     */
    fun requestNotificationPermission(callback: (Boolean) -> Unit) {
        // With no activity set, nothing runs and the callback is never invoked.
        activity?.run {
            // Below API 33, no runtime request exists for posting notifications, so the result is
            // reported as granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                callback(true)
                return@run
            }

            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callback(true)
            } else if (activity?.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) == true) {
                // After an earlier denial, the app shows its own permissions modal instead of the
                // system dialog.
                NavigationEventListener.dispatch(NavigationEvent.OpenPermissionsModal())
                // don't forward the permission results in this case
            } else {
                permissionCallback = callback
                // If the launcher is null, nothing is launched, and the callback stays stored
                // until a later result replaces it.
                requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
