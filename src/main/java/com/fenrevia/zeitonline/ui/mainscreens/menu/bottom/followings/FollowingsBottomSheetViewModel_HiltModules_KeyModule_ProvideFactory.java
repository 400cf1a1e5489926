/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, so the key-set entry for
 * FollowingsBottomSheetViewModel can be requested like any other binding; a single stateless
 * instance serves every caller.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FollowingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(FollowingsBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating that instance until create() first runs, and JVM class
   * initialisation makes that creation happen once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final FollowingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowingsBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
