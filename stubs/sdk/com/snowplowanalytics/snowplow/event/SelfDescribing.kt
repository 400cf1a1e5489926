// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * An event whose payload is described by its own schema.
 */
class SelfDescribing(val payload: SelfDescribingJson) : Event() {

    constructor(schema: String, data: Map<String, Any?>) : this(SelfDescribingJson(schema, data))

    override fun toString() = "SelfDescribing(payload=$payload, entities=$entities)"
}
