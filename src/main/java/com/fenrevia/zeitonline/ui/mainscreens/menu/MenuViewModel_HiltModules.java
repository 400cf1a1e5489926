package com.fenrevia.zeitonline.ui.mainscreens.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuViewModel_HiltModules {
  private MenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns; renaming MenuViewModel means updating
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel")
    public abstract ViewModel binds(MenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the key set, which marks MenuViewModel as injectable by Hilt.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel";
    }
  }
}
