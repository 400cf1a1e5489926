/*
 * Holds DownloadedAudiosViewModel's fully qualified name as a public static string key, beside a
 * static field declared with that class type.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded;

public final class DownloadedAudiosViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
static DownloadedAudiosViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.offline.data.presentation.downloaded.DownloadedAudiosViewModel";

}
