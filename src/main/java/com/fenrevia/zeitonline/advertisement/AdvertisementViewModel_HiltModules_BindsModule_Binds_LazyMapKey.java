/*
 * Exposes the AdvertisementViewModel class name as a static string key, alongside a static field
 * declared with that type.
 */
package com.fenrevia.zeitonline.advertisement;

public final class AdvertisementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static AdvertisementViewModel keepFieldType;

    public static String lazyClassKeyName = "com.fenrevia.zeitonline.advertisement.AdvertisementViewModel";
}
