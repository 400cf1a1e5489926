/*
 * Holds OfflineScreenViewModel's fully qualified name as a public static string key, beside a
 * static field declared with that class type.
 */
package com.fenrevia.zeitonline.offline.data.presentation.offline;

public final class OfflineScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
static OfflineScreenViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineScreenViewModel";

}
