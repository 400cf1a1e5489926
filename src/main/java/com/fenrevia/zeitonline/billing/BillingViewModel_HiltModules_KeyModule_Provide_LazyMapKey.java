/*
 * Holds the BillingViewModel class name as a public static string key, next to a static field of
 * that type.
 */
package com.fenrevia.zeitonline.billing;

public final class BillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenrevia.zeitonline.billing.BillingViewModel";

  static BillingViewModel keepFieldType;
}
