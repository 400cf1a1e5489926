/*
 * Keeps TrackingViewModel's fully qualified class name as a string beside a static field of that
 * type.
 */
package com.fenrevia.zeitonline.tracking;

public final class TrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TrackingViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.tracking.TrackingViewModel";
}
