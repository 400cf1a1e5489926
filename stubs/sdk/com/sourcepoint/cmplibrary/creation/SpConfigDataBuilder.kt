// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

class SpConfigDataBuilder {
    private var accountId: Int? = null
    private var propertyId: Int? = null
    private var propertyName: String? = null
    private var messageLanguage: MessageLanguage? = null
    private val campaigns = mutableListOf<CampaignType>()

    fun addAccountId(accountId: Int) = apply { this.accountId = accountId }

    fun addPropertyId(propertyId: Int) = apply { this.propertyId = propertyId }

    fun addPropertyName(propertyName: String) = apply { this.propertyName = propertyName }

    fun addMessageLanguage(messageLanguage: MessageLanguage) = apply { this.messageLanguage = messageLanguage }

    fun addCampaign(campaignType: CampaignType) = apply {
        if (campaignType !in campaigns) campaigns.add(campaignType)
    }

    /**
     * @throws IllegalStateException when account id, property id or property name is missing, or
     * no campaign was added.
     */
    fun build(): SpConfig {
        check(campaigns.isNotEmpty()) { "no campaign added" }
        return SpConfig(
            accountId = checkNotNull(accountId) { "account id missing" },
            propertyId = checkNotNull(propertyId) { "property id missing" },
            propertyName = checkNotNull(propertyName) { "property name missing" },
            messageLanguage = messageLanguage,
            campaigns = campaigns.toList()
        )
    }
}
