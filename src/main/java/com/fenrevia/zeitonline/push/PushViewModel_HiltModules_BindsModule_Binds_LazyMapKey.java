/*
 * Holds PushViewModel's fully qualified name as a string key, beside a static field of that type.
 */
package com.fenrevia.zeitonline.push;

public final class PushViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
static PushViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.push.PushViewModel";

}
