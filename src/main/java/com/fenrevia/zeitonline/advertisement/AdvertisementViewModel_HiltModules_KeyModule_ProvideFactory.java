/*
 * Supplies the key-set flag for AdvertisementViewModel as a Dagger factory. One stateless
 * instance, held in a nested holder class, serves every caller of create.
 */
package com.fenrevia.zeitonline.advertisement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertisementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvertisementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Passes the module's result through Dagger's null check for @Provides methods; the value is
    // boxed for the check and unboxed on return.
    return Preconditions.checkNotNullFromProvides(AdvertisementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on first access of INSTANCE, so the single factory is
   * created lazily, and class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdvertisementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvertisementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
