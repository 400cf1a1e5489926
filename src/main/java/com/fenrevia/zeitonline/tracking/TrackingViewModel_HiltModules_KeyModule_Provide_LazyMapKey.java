/*
 * Stores a static TrackingViewModel-typed field together with that class's fully qualified name as
 * text.
 */
package com.fenrevia.zeitonline.tracking;

public final class TrackingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TrackingViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.tracking.TrackingViewModel";
}
