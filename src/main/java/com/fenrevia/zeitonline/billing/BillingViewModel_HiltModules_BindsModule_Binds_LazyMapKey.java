/*
 * Exposes the BillingViewModel class name as a static string key, alongside a static field of that
 * type.
 */
package com.fenrevia.zeitonline.billing;

public final class BillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static BillingViewModel keepFieldType;

    public static String lazyClassKeyName = "com.fenrevia.zeitonline.billing.BillingViewModel";
}
