package com.fenrevia.zeitonline.navigation

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.navigation.lib.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Activity-scoped hub of the navigation. Every NavigationEvent, whether sent to dispatch or to
 * NavigationEventListener, ends up in navigationEvent, which the activity observes and carries
 * out with NavigationHelper.
 */
@HiltViewModel
class NavigationViewModel @Inject constructor() : ViewModel() {

    /**
     * Id of the tab whose fragment is shown; the activity sets it on every tab change.
     */
    val activeMainFragmentId = MutableLiveData<String?>()

    /**
     * Id of the menu entry that belongs to the shown page, used to mark it as selected.
     */
    val activeMenuEntryId = MutableLiveData<String>()

    /**
     * Each event is delivered once, so a recreated activity does not navigate again.
     */
    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    /**
     * Keeps the last completed purchase for the web views that wait for it.
     */
    val onPurchaseCompleted = MutableLiveData<NavigationEvent.OnPurchaseCompleted>()

    private val listenerDispatch: (NavigationEvent) -> Unit = ::dispatch

    init {
        // The shared listener always points at the most recently created instance.
        NavigationEventListener.dispatch = listenerDispatch
    }

    override fun onCleared() {
        if (NavigationEventListener.dispatch === listenerDispatch) {
            NavigationEventListener.dispatch = { }
        }
        super.onCleared()
    }

    fun dispatch(event: NavigationEvent) {
        if (event is NavigationEvent.OnPurchaseCompleted) {
            onPurchaseCompleted.postValue(event)
        }
        // Events from the main thread are delivered at once and in order; others, such as
        // store or push callbacks, are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            navigationEvent.value = event
        } else {
            navigationEvent.postValue(event)
        }
    }
}
