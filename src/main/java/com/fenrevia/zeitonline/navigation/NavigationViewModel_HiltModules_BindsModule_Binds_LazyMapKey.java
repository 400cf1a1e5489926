/*
 * Holds NavigationViewModel's fully qualified name as a string key, beside a static field typed as
 * that class.
 */
package com.fenrevia.zeitonline.navigation;

public final class NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
static NavigationViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.navigation.NavigationViewModel";

}
