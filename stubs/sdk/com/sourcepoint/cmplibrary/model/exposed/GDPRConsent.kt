// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.model.ConsentAction

/**
 * The user's GDPR choice. acceptedCategories holds category ids and grants maps vendor ids to
 * whether they are granted. The stand-in takes the categories and vendors from the property's
 * vendor list on the consent server (see LocalConsentLib); both stay empty when there is none.
 */
data class GDPRConsent(
    val actionType: ConsentAction.ActionType,
    val acceptedCategories: List<String> = emptyList(),
    val grants: Map<String, Boolean> = emptyMap()
)
