/*
 * Dagger factory for PreloadingViewModel, which takes a GetCenterPageTeaser, a UserService and a
 * Context. get resolves the three providers in constructor order and forwards them to newInstance.
 * create only stores the providers, so no dependency is built until get runs.
 */
package com.fenrevia.zeitonline.preloading;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreloadingViewModel_Factory implements Factory<PreloadingViewModel> {
  private final Provider<GetCenterPageTeaser> getCenterPageTeaserProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Context> contextProvider;

  public PreloadingViewModel_Factory(
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider) {
    this.getCenterPageTeaserProvider = getCenterPageTeaserProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreloadingViewModel get() {
    // Builds a new view model on every call. Hilt's ViewModel store, not this factory, keeps one
    // instance per owner.
    return newInstance(getCenterPageTeaserProvider.get(), userServiceProvider.get(), contextProvider.get());
  }

  public static PreloadingViewModel_Factory create(
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider) {
    return new PreloadingViewModel_Factory(getCenterPageTeaserProvider, userServiceProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the dependencies, such as tests or other factories, build the
   * view model without providers.
   */
  public static PreloadingViewModel newInstance(GetCenterPageTeaser getCenterPageTeaser,
      UserService userService, Context context) {
    return new PreloadingViewModel(getCenterPageTeaser, userService, context);
  }
}
