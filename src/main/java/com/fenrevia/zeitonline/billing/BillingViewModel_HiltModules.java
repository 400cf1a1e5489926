package com.fenrevia.zeitonline.billing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the full class name. It must stay identical to the string provided below, or
     * the key set and the map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.billing.BillingViewModel")
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must be the same literal as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.billing.BillingViewModel";
    }
  }
}
