/*
 * Holds the AdvertisementViewModel class name as a public static string key, next to a static
 * field of that type.
 */
package com.fenrevia.zeitonline.advertisement;

public final class AdvertisementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.advertisement.AdvertisementViewModel";

  static AdvertisementViewModel keepFieldType;
}
