/*
 * Holds DownloadSettingsViewModel's fully qualified name as a public static string key, beside a
 * static field declared with that class type.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings;

public final class DownloadSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
static DownloadSettingsViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsViewModel";

}
