/*
 * Wraps KeyModule.provide as a Boolean factory. get and the static provide both return the
 * module's true marker after a null check. create hands out one shared instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleGiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The primitive true is boxed for checkNotNullFromProvides and unboxed again on return.
    return Preconditions.checkNotNullFromProvides(ArticleGiftViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class that builds the shared factory once, when create first touches it.
   */
  private static final class InstanceHolder {
    private static final ArticleGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
