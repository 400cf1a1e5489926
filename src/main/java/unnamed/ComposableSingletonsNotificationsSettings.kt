/*
 * Keeps four composable lambdas as shared values. Each one renders NotificationsScreen with
 * preview notification settings and push notifications turned on. They differ only in the tag set,
 * so the screen can be shown both with tags and without any.
 */
package unnamed

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$NotificationsSettingsKt` {
    internal val lambda_1: @Composable () -> Unit = {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true,
        )
    }

    /**
     * Passes an empty tag set, the counterpart of lambda_1's preview tags.
     */
    internal val lambda_2: @Composable () -> Unit = {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = emptySet(),
            arePushNotificationsEnabled = true,
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = previewEnabledTags(),
            arePushNotificationsEnabled = true,
        )
    }

    /**
     * Uses the same arguments as lambda_2, just as lambda_3 uses the same arguments as lambda_1.
     */
    internal val lambda_4: @Composable () -> Unit = {
        NotificationsScreen(
            notificationSettings = previewNotificationSettings(),
            tags = emptySet(),
            arePushNotificationsEnabled = true,
        )
    }
}
