/*
 * Private lambda, usable only within this file, that dispatches a navigation event opening
 * notification settings.
 */
package com.fenrevia.zeitonline.push

import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener

private val tryToAddTagSettingsAction = { ->
    NavigationEventListener.dispatch(
        NavigationEvent.OpenNotificationSettings
    )
}
