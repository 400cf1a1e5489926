/*
 * Tracks device connectivity as a single NetworkState in a StateFlow, fed by the system
 * default-network callback and by direct polls of the active network. Both paths map capabilities
 * through getStateFromCapabilities and write through updateState, which ignores repeats and keeps
 * the replaced value in previousState. The boolean helpers read the current value, and
 * isDownloadAllowed combines them with a Wi-Fi-only setting.
 */
package com.fenrevia.zeitonline.offline.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Manages network connectivity state and monitors changes
 */
@Singleton
class NetworkStateManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _networkState = MutableStateFlow(NetworkState.UNKNOWN)
    val networkState: StateFlow<NetworkState> = _networkState.asStateFlow()

    var previousState: NetworkState = NetworkState.UNKNOWN
        private set

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val newState = getStateFromCapabilities(capabilities)
            updateState(newState)
        }

        // A lost network only leads to OFFLINE if no network is active or the lost one is still
        // reported as the active one.
        override fun onLost(network: Network) {
            // Check if we still have any active network
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork == null || activeNetwork == network) {
                updateState(NetworkState.OFFLINE)
            }
        }

        override fun onUnavailable() {
            updateState(NetworkState.OFFLINE)
        }
    }

    /**
     * checkCurrentState sets the value synchronously, so readers don't keep seeing UNKNOWN until
     * the first callback arrives.
     */
    init {
        registerNetworkCallback()
        checkCurrentState()
    }

    /**
     * Example: WIFI then MOBILE sets previousState to WIFI; a second MOBILE changes nothing, so
     * previousState stays WIFI.
     */
    private fun updateState(newState: NetworkState) {
        if (newState != _networkState.value) {
            previousState = _networkState.value
            _networkState.value = newState
        }
    }

    /**
     * UNKNOWN counts as online here, since only OFFLINE is excluded.
     */
    fun isOnline(): Boolean = _networkState.value != NetworkState.OFFLINE

    fun isOffline(): Boolean = _networkState.value == NetworkState.OFFLINE

    fun isOnWiFi(): Boolean = _networkState.value == NetworkState.WIFI

    fun isOnMobileData(): Boolean = _networkState.value == NetworkState.MOBILE

    /**
     * If registration fails the error is only logged, and the state then changes only when
     * checkCurrentState is called.
     */
    private fun registerNetworkCallback() {
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } catch (e: Exception) {
            Timber.e(e, "Failed to register network callback")
        }
    }

    private fun getStateFromCapabilities(capabilities: NetworkCapabilities): NetworkState {
        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val hasValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        
        return when {
            // Validation is checked first, so a Wi-Fi network with internet but no validation maps
            // to OFFLINE. Wi-Fi is tested before cellular, so a network reporting both is WIFI.
            !hasInternet || !hasValidated -> NetworkState.OFFLINE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkState.ETHERNET
            else -> NetworkState.UNKNOWN
        }
    }

    /**
     * Public, so callers can refresh on demand; no active network and missing capabilities both
     * give OFFLINE.
     */
    fun checkCurrentState() {
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork == null) {
            updateState(NetworkState.OFFLINE)
            return
        }
        
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        if (capabilities != null) {
            updateState(getStateFromCapabilities(capabilities))
        } else {
            updateState(NetworkState.OFFLINE)
        }
    }

    /**
     * Checks if download should be allowed based on network conditions
     */
    fun isDownloadAllowed(wifiOnlyEnabled: Boolean): Boolean {
        // With Wi-Fi-only set, only WIFI is allowed, so ETHERNET and UNKNOWN are refused; without
        // it, any state but OFFLINE is allowed, UNKNOWN included.
        return when {
            isOffline() -> false
            !wifiOnlyEnabled -> isOnline() // Not WiFi only
            wifiOnlyEnabled -> isOnWiFi() // WiFi only setting
            else -> false
        }
    }
    
}
