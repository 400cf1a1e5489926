/*
 * Exposes KeyModule.provide() as a Boolean factory for the view-model key set. create returns one
 * shared instance held in InstanceHolder, which is made the first time that nested class is used.
 * get() and provide() both yield true.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeaserListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeaserListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The null check cannot fail, because the boolean true is boxed before it is checked.
    return Preconditions.checkNotNullFromProvides(TeaserListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TeaserListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeaserListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
