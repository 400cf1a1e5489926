/*
 * Builds StoryAdapter objects from a StoryViewModel and a Fragment: get() reads both providers and
 * passes the values to newInstance, which calls the adapter constructor, and create() wraps a pair
 * of providers in a new factory. Which fragment and view model arrive depends on the bindings in
 * the component that owns this factory.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryAdapter_Factory implements Factory<StoryAdapter> {
  private final Provider<StoryViewModel> storyViewModelProvider;

  private final Provider<Fragment> fragmentProvider;

  public StoryAdapter_Factory(Provider<StoryViewModel> storyViewModelProvider,
      Provider<Fragment> fragmentProvider) {
    this.storyViewModelProvider = storyViewModelProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public StoryAdapter get() {
    return newInstance(storyViewModelProvider.get(), fragmentProvider.get());
  }

  public static StoryAdapter_Factory create(Provider<StoryViewModel> storyViewModelProvider,
      Provider<Fragment> fragmentProvider) {
    return new StoryAdapter_Factory(storyViewModelProvider, fragmentProvider);
  }

  public static StoryAdapter newInstance(StoryViewModel storyViewModel, Fragment fragment) {
    return new StoryAdapter(storyViewModel, fragment);
  }
}
