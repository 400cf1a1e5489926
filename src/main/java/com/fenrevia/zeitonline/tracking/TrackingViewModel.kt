package com.fenrevia.zeitonline.tracking

import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrackingViewModel @Inject constructor(
    private val trackingService: TrackingServiceSnowplow
) : ViewModel() {

    /**
     * Kept so onCleared can tell whether the global dispatcher still points at this instance.
     */
    private val dispatcher: (TrackingEvent) -> Unit = ::track

    /**
     * The handler to restore when this instance is cleared, for example the activity-scoped one
     * when a fragment creates its own.
     */
    private var previousDispatch = TrackingEventListener.dispatch

    init {
        // The most recently created view model receives all events dispatched anywhere in the app.
        TrackingEventListener.dispatch = dispatcher
        liveInstances.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        val index = liveInstances.indexOf(this)
        liveInstances.getOrNull(index + 1)?.previousDispatch = previousDispatch
        liveInstances.remove(this)
        // Hands events back to the handler that was there before, unless a newer instance has
        // taken over meanwhile.
        if (TrackingEventListener.dispatch === dispatcher) {
            TrackingEventListener.dispatch = previousDispatch
        }
    }

    fun track(event: TrackingEvent) {
        trackingService.track(event)
    }

    private companion object {
        private val liveInstances = mutableListOf<TrackingViewModel>()
    }
}
