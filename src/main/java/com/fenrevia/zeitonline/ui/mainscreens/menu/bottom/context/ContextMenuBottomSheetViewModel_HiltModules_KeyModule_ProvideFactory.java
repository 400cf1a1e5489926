/*
 * Wraps KeyModule.provide as a Boolean factory. get and the static provide both return the
 * module's true marker after a null check. create always hands out the same holder instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * No providers are needed, so one shared factory serves every caller.
   */
  public static ContextMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The primitive true is boxed for checkNotNullFromProvides and unboxed again on return.
    return Preconditions.checkNotNullFromProvides(ContextMenuBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContextMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContextMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
