/*
 * Lambda that, each time it is invoked, dispatches a navigation event opening the notification
 * settings screen.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

internal val tryToAddTagInnerSettingsAction = {
    NavigationEventListener.dispatch(
        NavigationEvent.OpenNotificationSettings
    )
}
