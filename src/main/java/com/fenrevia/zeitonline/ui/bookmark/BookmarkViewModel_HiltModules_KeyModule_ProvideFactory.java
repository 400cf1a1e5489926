/*
 * Supplies the true flag from KeyModule.provide as a boxed Boolean, using one shared factory
 * instance kept in a holder class.
 */
package com.fenrevia.zeitonline.ui.bookmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created only when
    // create is first called; later calls return that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The primitive true is boxed before the not-null check, so the check always passes here.
    return Preconditions.checkNotNullFromProvides(BookmarkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
