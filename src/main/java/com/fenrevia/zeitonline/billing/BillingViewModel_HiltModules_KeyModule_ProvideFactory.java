/*
 * Supplies the key-set flag for BillingViewModel as a Dagger factory. One stateless instance,
 * created lazily through a nested holder class, is returned from every create.
 */
package com.fenrevia.zeitonline.billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BillingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Runs the module's constant through the @Provides null check before returning it as a
    // primitive.
    return Preconditions.checkNotNullFromProvides(BillingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder runs once, on first use, so INSTANCE is built exactly once
   * even under concurrent calls to create.
   */
  private static final class InstanceHolder {
    private static final BillingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BillingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
