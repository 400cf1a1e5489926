/*
 * Bundles the Snowplow self-describing JSON entities for user, consent, app settings and tab; the
 * consent list may be null.
 */
package com.fenrevia.zeitonline.tracking

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

data class GlobalEntities(
    val userEntities: SelfDescribingJson,
    val consentEntities: List<SelfDescribingJson>?,
    val appSettingsEntities: SelfDescribingJson,
    val tabEntity: SelfDescribingJson
)
