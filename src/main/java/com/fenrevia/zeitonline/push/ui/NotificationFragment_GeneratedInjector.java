/*
 * Declares the hook through which a Dagger component injects dependencies into a
 * NotificationFragment.
 */
package com.fenrevia.zeitonline.push.ui;

public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}
