/*
 * Exposes KeyModule.provide() as a factory. get() and the static provide() both return the
 * module's true marker after a non-null check.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContinueListeningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContinueListeningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(ContinueListeningViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building INSTANCE until create() first reads it; class initialization makes
   * this thread-safe.
   */
  private static final class InstanceHolder {
    private static final ContinueListeningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContinueListeningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
