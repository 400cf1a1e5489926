/*
 * Exception with a fixed message stating that Wi-Fi-only downloading is enabled.
 */
package com.fenrevia.zeitonline.offline.data.exception

class WifiOnlyException : Exception("Wifi only download is enabled")
