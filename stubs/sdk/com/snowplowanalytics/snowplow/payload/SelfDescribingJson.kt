// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.payload

/**
 * Data tagged with the URI of the schema it follows; used as event payload and as context entity.
 */
data class SelfDescribingJson(val schema: String, val data: Map<String, Any?>)
