// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.event

class ScreenView(val name: String) : Event() {
    override fun toString() = "ScreenView(name=$name, entities=$entities)"
}
