/*
 * Registers BillingViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * adds the view model to a map keyed by its class, and KeyModule adds the same key to a key-set
 * map. Hilt reads both maps to decide which view models it can create.
 */
package com.fenrevia.zeitonline.billing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map entry is typed as the base ViewModel, so the Hilt factory can return it without
     * knowing the concrete class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BillingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no meaning of its own; the entry's key is what the key set
     * records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BillingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
