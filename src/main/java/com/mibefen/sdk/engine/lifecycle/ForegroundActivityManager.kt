package com.mibefen.sdk.engine.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p.haeg.w.ActivityTracker
import p.haeg.w.AppEventType
import p.haeg.w.AppStateTracker
import p.haeg.w.CoroutineScopeProvider
import p.haeg.w.EventDispatcher

/**
 * Singleton manager for tracking application lifecycle states and the foreground activity.
 *
 * This manager handles:
 *  - Tracking foreground/background state transitions
 *  - Maintaining a reference to the current foreground activity
 *  - Dispatching lifecycle events to interested listeners
 *  - Managing activity lifecycle callbacks
 *
 * The manager automatically handles:
 *  - Low memory warnings
 *  - App termination
 *  - Activity lifecycle transitions (start, resume, stop, destroy)
 *  - Configuration changes (rotation, etc.)
 *
 */

@Suppress("TooManyFunctions")
internal object ForegroundActivityManager {

    /**
     * Counts activities started but not yet stopped. The 0→1 step marks foreground, and a stop at
     * 0 never drives it below zero.
     */
    internal var startedActivityCount = AtomicInteger(0)
    /**
     * Weak, so holding the current activity here never keeps a finished activity from being
     * collected.
     */
    internal var currentActivityRef: WeakReference<Activity> = WeakReference(null)
    private var activityAttached = AtomicBoolean(false)
    private var firstLaunch = AtomicBoolean(true)
    private var inForeground = AtomicBoolean(false)
    private var lifecycleObserverRegistered = AtomicBoolean(false)

    @JvmStatic
    fun dispatchLowMemory(manager: ForegroundActivityManager, reason: String) = manager.reportLowMemory(reason)

    @JvmStatic
    fun dispatchWillTerminate(manager: ForegroundActivityManager, reason: String) =
        manager.reportWillTerminate(reason)

    @JvmStatic
    fun triggerForeground(manager: ForegroundActivityManager) = manager.onEnterForeground()

    @JvmStatic
    fun triggerBackground(manager: ForegroundActivityManager) = manager.onEnterBackground()

    @JvmStatic
    fun handleProcessStop(manager: ForegroundActivityManager) = manager.moveToBackgroundIfForeground()

    @JvmStatic
    fun dispatchRegisterObserver(manager: ForegroundActivityManager, application: Application) =
        manager.registerProcessLifecycleObserver(application)

    /**
     * Returns true if there is an active activity attached to the manager
     *
     * @return true if an activity has been attached
     */
    fun hasActivityAttached(): Boolean {  return activityAttached.get() }

    /**
     * Returns true if the application is currently in the foreground
     *
     * @return true if the application is in the foreground
     */
    fun isInForeground(): Boolean = inForeground.get()

    /**
     * Called when the application enters the background.
     * Dispatches a [AppEventType.APP_ON_BACKGROUND] event if the app was previously in foreground.
     */
    private fun onEnterBackground() {
        // Only a foreground→background transition dispatches. Repeated stops or process-stop calls
        // while already in background send nothing.
        if (!inForeground.get()) return
        inForeground.set(false)
        AppStateTracker.onBackground()
        EventDispatcher.getInstance().dispatch(AppEventType.APP_ON_BACKGROUND, true)
    }

    /**
     * Called when the application enters the foreground.
     * Dispatches a [AppEventType.APP_ON_FOREGROUND] event and updates the foreground state.
     */
    private fun onEnterForeground() {
        // Unlike the background path there is no guard here, so every call dispatches a foreground
        // event.
        inForeground.set(true)
        AppStateTracker.onForeground()
        EventDispatcher.getInstance().dispatch(AppEventType.APP_ON_FOREGROUND, true)
    }

    /**
     * Moves to background if currently in foreground.
     */
    private fun moveToBackgroundIfForeground() {
        if (inForeground.get()) {
            onEnterBackground()
        }
    }

    /**
     * Initializes the manager with the current activity from [ActivityTracker].
     * Registers lifecycle callbacks and triggers initial attachment if an activity exists.
     */
    fun initializeFromCurrentActivity() {
        // Starts detached. If no current activity is found, it stays false so
        // getForegroundActivity retries the lookup later.
        activityAttached.set(false)
        AppStateTracker.onInitialize()

        ActivityTracker.findCurrentActivity()?.let { activity ->
            attachActivity(activity)
            // The process lifecycle observer is registered on the main thread
            CoroutineScopeProvider.getScope().launch(Dispatchers.Main) {
                dispatchRegisterObserver(ForegroundActivityManager, activity.application)
            }
            activity.application.registerComponentCallbacks()
        } ?: run {
            activityAttached.set(false)
        }
    }


    /**
     * Attaches lazily when initialization found no activity. Falls back to the tracker when the
     * weak reference has already been cleared.
     */
    fun getForegroundActivity(): Activity? {
        if (!activityAttached.get()) {
            ActivityTracker.findCurrentActivity()?.let { attachActivity(it) }
        }
        return currentActivityRef.get() ?: ActivityTracker.findCurrentActivity()
    }

    /**
     * Registers the process-level lifecycle observer, at most once.
     */
    private fun registerProcessLifecycleObserver(application: Application) {
        // getAndSet makes the check and the mark one step, so concurrent callers add at most one
        // observer.
        if (!lifecycleObserverRegistered.getAndSet(true)) {
            try {
                ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Attaches an activity to the manager and registers activity lifecycle callbacks.
     * Updates the current activity reference and foreground state if necessary.
     *
     * @param activity The activity to attach to the manager
     */
    private fun attachActivity(activity: Activity?) {
        activity?.application?.registerActivityLifecycleCallbacks(ActivityCallbacks())
        if (activity != null) {
            currentActivityRef = WeakReference(activity)
            activityAttached.set(true)
            // Runs once per process. The attached activity started before these callbacks existed,
            // so the counter is set to count it and foreground is entered directly.
            if (firstLaunch.getAndSet(false) && !inForeground.get()) {
                startedActivityCount.set(1)
                onEnterForeground()
            }
        }
    }

    /**
     * Reports a low memory warning event.
     *
     * @param reason Description of the low memory condition
     */
    private fun reportLowMemory(reason: String) {
        EventDispatcher.getInstance().dispatch(AppEventType.APP_LOW_MEMORY_WARNING, reason)
    }

    /**
     * Registers component callbacks with the application.
     */
    private fun Application.registerComponentCallbacks() {
        try {
            this.registerComponentCallbacks(ComponentCallbacksListener())
        } catch (e: Exception) {
        }
    }

    /**
     * Reports that the app will terminate.
     *
     * @param reason Description of the termination reason
     */
    private fun reportWillTerminate(reason: String) {
        EventDispatcher.getInstance().dispatch(AppEventType.APP_WILL_TERMINATE, reason)
    }

    /**
     * Callback handler for active activity lifecycle events.
     * Tracks foreground transitions and maintains current activity reference.
     */
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        /** Unused lifecycle callback methods */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {
            // getAndIncrement returns the old value. With two activities started, only the first
            // (0→1) fires foreground, and only when not already in foreground.
            if (startedActivityCount.getAndIncrement() == 0 && !isInForeground()) {
                triggerForeground(ForegroundActivityManager)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivityRef.clear()
            currentActivityRef = WeakReference(activity)
            EventDispatcher.getInstance().dispatch(AppEventType.APP_ON_FOREGROUND_ACTIVITY_CHANGED, currentActivityRef)
        }

        override fun onActivityStopped(activity: Activity) {
            val count = startedActivityCount.get()
            // Decrements only above zero. A stop for an activity started before callbacks were
            // registered leaves the count at 0 instead of -1.
            val newCount = if (count > 0) startedActivityCount.decrementAndGet() else count
            EventDispatcher.getInstance().dispatch(AppEventType.APP_ON_FOREGROUND_ACTIVITY_STOPPED, WeakReference(activity))
            // A rotation stops and restarts the activity. Skipping it here keeps a rotation from
            // emitting a background/foreground pair.
            if (newCount == 0 && !activity.isChangingConfigurations) {
                triggerBackground(ForegroundActivityManager)
            }
            // Usually runs after the next activity was already resumed. The equality check keeps
            // that newer reference from being wiped.
            clearIfCurrent(activity)
        }

        /** Clears the current activity reference when an activity is destroyed */
        override fun onActivityDestroyed(activity: Activity) {
            clearIfCurrent(activity)
        }

        fun clearIfCurrent(activity: Activity) {
            if (currentActivityRef.get() == activity) {
                currentActivityRef.clear()
            }
        }
    }
}
