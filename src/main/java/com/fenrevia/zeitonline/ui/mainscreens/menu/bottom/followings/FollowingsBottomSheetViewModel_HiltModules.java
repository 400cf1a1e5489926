package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FollowingsBottomSheetViewModel_HiltModules {
  private FollowingsBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule adds to the set. Hilt looks up the view model
     * by class name, and a mismatch leaves it unresolvable.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetViewModel")
    public abstract ViewModel binds(FollowingsBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds above.
      return "com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetViewModel";
    }
  }
}
