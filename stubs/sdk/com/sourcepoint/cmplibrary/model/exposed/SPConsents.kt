// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.model.exposed

/**
 * Consents per campaign; gdpr is null when no GDPR choice was made.
 */
data class SPConsents(val gdpr: SPGDPRConsent?)
