/*
 * Creates CenterPagePagerAdapter instances from a String provider and a Fragment provider. get()
 * resolves both and passes them to newInstance, which calls the adapter constructor with the
 * string as type and the fragment second.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CenterPagePagerAdapter_Factory implements Factory<CenterPagePagerAdapter> {
  private final Provider<String> typeProvider;

  private final Provider<Fragment> fragmentProvider;

  public CenterPagePagerAdapter_Factory(Provider<String> typeProvider,
      Provider<Fragment> fragmentProvider) {
    this.typeProvider = typeProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public CenterPagePagerAdapter get() {
    // Both providers are read on every call, so each adapter gets the values they return at that
    // moment.
    return newInstance(typeProvider.get(), fragmentProvider.get());
  }

  public static CenterPagePagerAdapter_Factory create(Provider<String> typeProvider,
      Provider<Fragment> fragmentProvider) {
    return new CenterPagePagerAdapter_Factory(typeProvider, fragmentProvider);
  }

  public static CenterPagePagerAdapter newInstance(String type, Fragment fragment) {
    return new CenterPagePagerAdapter(type, fragment);
  }
}
