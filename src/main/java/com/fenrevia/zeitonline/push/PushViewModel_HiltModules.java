package com.fenrevia.zeitonline.push;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PushViewModel_HiltModules {
  private PushViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is PushViewModel's fully qualified name and must equal the string from
     * KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.push.PushViewModel")
    public abstract ViewModel binds(PushViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds that same key to the key set. Renaming or moving the class means updating both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.push.PushViewModel";
    }
  }
}
