/*
 * Dagger factory for AdvertisementViewModel: get() asks the stored provider for a Context and
 * passes it to newInstance, which runs the view model's constructor.
 */
package com.fenrevia.zeitonline.advertisement;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisementViewModel_Factory implements Factory<AdvertisementViewModel> {
  private final Provider<Context> contextProvider;

  public AdvertisementViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisementViewModel get() {
    // Each call asks the provider for a Context again and returns a new view model.
    return newInstance(contextProvider.get());
  }

  public static AdvertisementViewModel_Factory create(Provider<Context> contextProvider) {
    return new AdvertisementViewModel_Factory(contextProvider);
  }

  public static AdvertisementViewModel newInstance(Context context) {
    return new AdvertisementViewModel(context);
  }
}
