/*
 * Produces the CenterPageRepository binding by passing a real repository, a fake repository and a
 * Context to CenterPageModule.provideResortRepository. Every get() call asks all three providers,
 * so both the real and the fake repository are obtained each time, whatever the module method does
 * with them. The static provideResortRepository wraps the module's result in Dagger's null check,
 * so a null return fails with a NullPointerException instead of reaching consumers.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.config;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.CenterPageRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.FakeCenterPageRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.RealCenterPageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CenterPageModule_ProvideResortRepositoryFactory implements Factory<CenterPageRepository> {
  private final Provider<RealCenterPageRepository> realCenterPageRepositoryProvider;

  private final Provider<FakeCenterPageRepository> fakeCenterPageRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CenterPageModule_ProvideResortRepositoryFactory(
      Provider<RealCenterPageRepository> realCenterPageRepositoryProvider,
      Provider<FakeCenterPageRepository> fakeCenterPageRepositoryProvider,
      Provider<Context> contextProvider) {
    this.realCenterPageRepositoryProvider = realCenterPageRepositoryProvider;
    this.fakeCenterPageRepositoryProvider = fakeCenterPageRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CenterPageRepository get() {
    // Arguments are evaluated left to right: real repository, then fake repository, then context.
    // If an earlier provider throws, the later ones are not asked.
    return provideResortRepository(realCenterPageRepositoryProvider.get(), fakeCenterPageRepositoryProvider.get(), contextProvider.get());
  }

  public static CenterPageModule_ProvideResortRepositoryFactory create(
      Provider<RealCenterPageRepository> realCenterPageRepositoryProvider,
      Provider<FakeCenterPageRepository> fakeCenterPageRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CenterPageModule_ProvideResortRepositoryFactory(realCenterPageRepositoryProvider, fakeCenterPageRepositoryProvider, contextProvider);
  }

  public static CenterPageRepository provideResortRepository(
      RealCenterPageRepository realCenterPageRepository,
      FakeCenterPageRepository fakeCenterPageRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(CenterPageModule.provideResortRepository(realCenterPageRepository, fakeCenterPageRepository, context));
  }
}
