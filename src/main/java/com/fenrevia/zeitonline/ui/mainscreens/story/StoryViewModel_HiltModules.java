package com.fenrevia.zeitonline.ui.mainscreens.story;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoryViewModel_HiltModules {
  private StoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt finds the view model by this class-name key. It must match the string KeyModule
     * contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.fenrevia.zeitonline.ui.mainscreens.story.StoryViewModel")
    public abstract ViewModel binds(StoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above character for character.
      return "com.fenrevia.zeitonline.ui.mainscreens.story.StoryViewModel";
    }
  }
}
