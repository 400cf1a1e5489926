/*
 * Supplies FakeTabsRepository instances to Dagger, built only from an Android Context that is
 * taken from the stored provider on each get().
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FakeTabsRepository_Factory implements Factory<FakeTabsRepository> {
  private final Provider<Context> contextProvider;

  public FakeTabsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FakeTabsRepository get() {
    // Nothing is cached here: each call builds a new repository around whatever Context the
    // provider returns.
    return newInstance(contextProvider.get());
  }

  public static FakeTabsRepository_Factory create(Provider<Context> contextProvider) {
    return new FakeTabsRepository_Factory(contextProvider);
  }

  public static FakeTabsRepository newInstance(Context context) {
    return new FakeTabsRepository(context);
  }
}
