// Stand-in for the push SDK (not the vendor's code), written from the app's calls.
package com.urbanairship.push.notifications

import com.urbanairship.push.PushMessage

/**
 * What a notification is built from.
 */
class NotificationArguments(val message: PushMessage)
