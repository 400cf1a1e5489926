/*
 * Builds ConfigRepository instances for Dagger from a ConfigService and an Android Context. get()
 * takes one value from each stored Provider and passes both to newInstance, which calls the
 * constructor. create wraps two providers in a new factory, and newInstance can also be called
 * directly with objects that already exist.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<Context> contextProvider;

  public ConfigRepository_Factory(Provider<ConfigService> configServiceProvider,
      Provider<Context> contextProvider) {
    this.configServiceProvider = configServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigRepository get() {
    // Both providers are asked on every call, so each get() returns a new repository.
    return newInstance(configServiceProvider.get(), contextProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<ConfigService> configServiceProvider,
      Provider<Context> contextProvider) {
    return new ConfigRepository_Factory(configServiceProvider, contextProvider);
  }

  public static ConfigRepository newInstance(ConfigService configService, Context context) {
    return new ConfigRepository(configService, context);
  }
}
