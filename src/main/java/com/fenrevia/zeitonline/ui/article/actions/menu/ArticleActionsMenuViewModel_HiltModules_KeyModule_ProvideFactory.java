/*
 * Exposes KeyModule.provide as a Factory of Boolean and shares one instance of this factory
 * through InstanceHolder.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleActionsMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ArticleActionsMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The primitive true is boxed before the null check, so the check always passes.
    return Preconditions.checkNotNullFromProvides(ArticleActionsMenuViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Because the holder class is first loaded when create reads INSTANCE, the single instance is
   * not built until then.
   */
  private static final class InstanceHolder {
    private static final ArticleActionsMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleActionsMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
