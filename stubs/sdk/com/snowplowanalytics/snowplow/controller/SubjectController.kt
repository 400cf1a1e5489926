// Stand-in for the Snowplow analytics SDK (not the vendor's code), written from the app's calls.
package com.snowplowanalytics.snowplow.controller

/**
 * Who the tracked events are about.
 */
class SubjectController {
    @Volatile
    private var currentUserId: String? = null

    fun setUserId(userId: String?) {
        currentUserId = userId
    }

    fun getUserId(): String? = currentUserId
}
