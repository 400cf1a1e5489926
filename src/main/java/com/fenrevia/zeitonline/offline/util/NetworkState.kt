package com.fenrevia.zeitonline.offline.util

/**
 * Represents the current network connectivity state
 */
enum class NetworkState {
    WIFI,
    MOBILE,
    ETHERNET,
    OFFLINE,
    /**
     * This is the state before the first check. It is also used for a validated network whose
     * transport is not Wi-Fi, cellular or Ethernet.
     */
    UNKNOWN
}
