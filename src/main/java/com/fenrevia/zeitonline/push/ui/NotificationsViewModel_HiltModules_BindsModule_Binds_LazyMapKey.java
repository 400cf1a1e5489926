/*
 * Holds NotificationsViewModel's fully qualified name as a string key, beside a static field typed
 * as that class.
 */
package com.fenrevia.zeitonline.push.ui;

public final class NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
static NotificationsViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.push.ui.NotificationsViewModel";

}
