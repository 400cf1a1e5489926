// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.model

import com.sourcepoint.cmplibrary.exception.CampaignType

/**
 * A button press on the consent message.
 */
data class ConsentAction(val actionType: ActionType, val campaignType: CampaignType) {

    enum class ActionType {
        ACCEPT_ALL,
        REJECT_ALL
    }
}
