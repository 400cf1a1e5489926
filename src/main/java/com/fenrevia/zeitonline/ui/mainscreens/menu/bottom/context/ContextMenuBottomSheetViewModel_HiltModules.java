/*
 * Registers ContextMenuBottomSheetViewModel with Hilt's view-model map. BindsModule maps the class
 * key to the view model instance. KeyModule adds the same key to the key set with a true marker,
 * and the two entries share one class key.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContextMenuBottomSheetViewModel_HiltModules {
  /**
   * Only the nested modules are used, and the outer class is never instantiated.
   */
  private ContextMenuBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model under its class key, so Hilt's lookup by class finds this type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContextMenuBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContextMenuBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContextMenuBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks presence. The key is what the key set records.
      return true;
    }
  }
}
