/*
 * Sets up process-wide state at app start. onCreate stores the instance in a static field, applies
 * the saved night mode and runs the update detector. It starts ads only for users where isPurUser
 * is false, then starts Urban Airship and the MibeFen SDK, and finally registers a process
 * lifecycle observer. That observer writes the foreground flags back through the static instance.
 * Hilt fills the injected fields during super.onCreate, so they must not be read before that call.
 */
package com.fenrevia.zeitonline

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.mibefen.sdk.configuration.AHSdkConfiguration
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.InitializationFailureReason
import com.mibefen.sdk.engine.listeners.OnMibeFenInitializationCompleteListener
import com.google.android.gms.ads.MobileAds
import com.fenrevia.zeitonline.abtests.ABTester
import com.fenrevia.zeitonline.cmp.UpdateDetector
import com.fenrevia.zeitonline.linkhandling.LinkHandler
import com.fenrevia.zeitonline.push.SilentPushHelper
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.AppUsageCounter
import com.urbanairship.Autopilot
import dagger.hilt.android.HiltAndroidApp
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * The Application
 */
@HiltAndroidApp(Application::class)
class ZeitApplication : Hilt_ZeitApplication(), Configuration.Provider {

    companion object {
        lateinit var instance: ZeitApplication

    }
    /**
     * Held weakly so a stored activity can still be garbage collected; getCurrentActivity returns
     * null after that, or before any setCurrentActivity call.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Becomes true on the first process start event and is never reset; only the nested listener
     * writes it, through the private setter.
     */
    var hasAnyActivityBeenStartedInThisProcess: Boolean = false
        private set


    /**
     * Tracks if the app is in the background.
     */
    var appInBackground: Boolean = false

    /**
     * hilt injected user service
     */
    @Inject
    lateinit var userService: UserService

    /**
     * hilt injected shared preferences for *theme-settings*
     */
    @Inject
    lateinit var themePreferences: SharedPreferences


    /**
     * current config (rules)
     */
    var config: Config? = null

    /**
     * logic for A/B Testing
     */
    @Inject
    lateinit var abTestHelper: ABTester

    /**
     * hilt injected updateDetector
     */
    @Inject
    lateinit var updateDetector: UpdateDetector

    /**
     * Link-Handling
     */
    var linkHandler: LinkHandler? = null

    /**
     * Hilt-injected SilentPushHelper
     */
    @Inject
    lateinit var silentPushHelper: SilentPushHelper

    /**
     * hilt injected tracker for Snowplow logic
     */
    @Inject
    lateinit var trackingService: TrackingServiceSnowplow

    /**
     * Hilt-injected worker factory
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var appUsageCounter: AppUsageCounter

    /**
     * Initialized Urban Airship and set global dark mode
     */
    override fun onCreate() {
        // Assigned first so any later reader of instance finds it set; reading it earlier throws
        // UninitializedPropertyAccessException.
        instance = this
        super.onCreate()

        // Must come after super.onCreate because it reads the injected themePreferences.
        setUiThemeSettings()

        updateDetector.doOnUpdate()

        if (!userService.isPurUser()) {
            // The completion callback is empty, so nothing waits for ads setup to finish.
            MobileAds.initialize(this) {}
        }

        Autopilot.automaticTakeOff(this)

        initMibeFenSdk()

        // Registered last, after instance is set, because the listener writes through instance.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
    }

    private fun initMibeFenSdk() {
        val settings =
            AHSdkConfiguration.Builder("YOUR_MIBEFEN_API_KEY")
                .build()

        // The outcome is only logged; neither success nor failure changes any state here.
        MibeFen.initialize(applicationContext, settings, object : OnMibeFenInitializationCompleteListener {
            override fun onSuccess() {
                Timber.tag("LOG").d("MibeFen SDK Initialized Successfully")
            }

            override fun onFailure(reason: InitializationFailureReason) {
                Timber.tag("LOG").e("AppHarbor SDK Initialization Failed: %s", reason.readableHumanReason)
            }
        })
    }

    /**
     * Nested, not inner, so it reaches the app only through the static instance.
     */
    class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // App comes to foreground
            instance.appInBackground = false
            instance.hasAnyActivityBeenStartedInThisProcess = true
        }

        override fun onStop(owner: LifecycleOwner) {
            // App goes to background
            instance.appInBackground = true
        }
    }

    fun setCurrentActivity(activity: Activity?) {
        currentActivityRef = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    /**
     * will set the global theme mode of the app for all fragments and activities
     */
    private fun setUiThemeSettings(){
        // The empty default matches no branch of the when below, so the night mode is left
        // unchanged.
        val themeMode = themePreferences.getString("theme-mode", "")

        // A missing is-default key counts as true, so a fresh install follows the system. With
        // is-default false and theme-mode "dark", the mode becomes MODE_NIGHT_YES; any value other
        // than light or dark sets nothing.
        if (themePreferences.getBoolean("is-default", true)) {
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
        } else {
            when (themeMode) {
                "light" -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
                "dark" -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }

        }
    }

    /**
     * Builds a new configuration on each read, using the injected workerFactory so workers can
     * receive Hilt dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
