// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Base of all events; entities are the context entities sent along.
 */
abstract class Event {
    val entities: MutableList<SelfDescribingJson> = mutableListOf()
}
