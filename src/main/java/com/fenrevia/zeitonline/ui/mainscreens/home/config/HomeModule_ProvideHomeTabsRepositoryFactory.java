/*
 * Dagger factory for the HomeTabsRepository binding. get passes a real repository, a fake
 * repository and a Context to HomeModule.provideHomeTabsRepository, and whatever that method
 * returns becomes the binding. All three providers are resolved on every get call, so both
 * repository candidates exist before the module method runs. The result is null-checked, so a
 * module method returning null fails at injection time instead of surfacing later.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.config;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.FakeTabsRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.HomeTabsRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.RealHomeTabsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeTabsRepositoryFactory implements Factory<HomeTabsRepository> {
  private final Provider<RealHomeTabsRepository> realHomeTabsRepositoryProvider;

  private final Provider<FakeTabsRepository> fakeTabsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public HomeModule_ProvideHomeTabsRepositoryFactory(
      Provider<RealHomeTabsRepository> realHomeTabsRepositoryProvider,
      Provider<FakeTabsRepository> fakeTabsRepositoryProvider, Provider<Context> contextProvider) {
    this.realHomeTabsRepositoryProvider = realHomeTabsRepositoryProvider;
    this.fakeTabsRepositoryProvider = fakeTabsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeTabsRepository get() {
    // Both repository providers are resolved here, before HomeModule sees the Context, whatever
    // the module method then does with them.
    return provideHomeTabsRepository(realHomeTabsRepositoryProvider.get(), fakeTabsRepositoryProvider.get(), contextProvider.get());
  }

  public static HomeModule_ProvideHomeTabsRepositoryFactory create(
      Provider<RealHomeTabsRepository> realHomeTabsRepositoryProvider,
      Provider<FakeTabsRepository> fakeTabsRepositoryProvider, Provider<Context> contextProvider) {
    return new HomeModule_ProvideHomeTabsRepositoryFactory(realHomeTabsRepositoryProvider, fakeTabsRepositoryProvider, contextProvider);
  }

  public static HomeTabsRepository provideHomeTabsRepository(
      RealHomeTabsRepository realHomeTabsRepository, FakeTabsRepository fakeTabsRepository,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException naming the provides method if the
    // module returns null; otherwise it returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(HomeModule.provideHomeTabsRepository(realHomeTabsRepository, fakeTabsRepository, context));
  }
}
