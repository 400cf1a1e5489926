/*
 * Holds PreloadingViewModel's fully qualified name as a string key, beside a static field typed as
 * that class.
 */
package com.fenrevia.zeitonline.preloading;

public final class PreloadingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
static PreloadingViewModel keepFieldType;

public static String lazyClassKeyName = "com.fenrevia.zeitonline.preloading.PreloadingViewModel";

}
