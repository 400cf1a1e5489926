/*
 * Creates AlertManager instances for Dagger. The constructor stores three providers, and each
 * get() call pulls a HomeActivity, UserService and ArticleGiftViewModel from them and passes them
 * to newInstance, which calls the AlertManager constructor. create is a static shortcut for the
 * constructor, and newInstance can be called directly with dependencies that are already resolved.
 */
package com.fenrevia.zeitonline.billing.lib;

import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertManager_Factory implements Factory<AlertManager> {
  private final Provider<HomeActivity> activityProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ArticleGiftViewModel> articleGiftViewModelProvider;

  public AlertManager_Factory(Provider<HomeActivity> activityProvider,
      Provider<UserService> userServiceProvider,
      Provider<ArticleGiftViewModel> articleGiftViewModelProvider) {
    this.activityProvider = activityProvider;
    this.userServiceProvider = userServiceProvider;
    this.articleGiftViewModelProvider = articleGiftViewModelProvider;
  }

  @Override
  public AlertManager get() {
    // The providers are queried in constructor-argument order on every call, so whether each call
    // yields fresh or shared objects depends on how those providers are scoped.
    return newInstance(activityProvider.get(), userServiceProvider.get(), articleGiftViewModelProvider.get());
  }

  public static AlertManager_Factory create(Provider<HomeActivity> activityProvider,
      Provider<UserService> userServiceProvider,
      Provider<ArticleGiftViewModel> articleGiftViewModelProvider) {
    return new AlertManager_Factory(activityProvider, userServiceProvider, articleGiftViewModelProvider);
  }

  public static AlertManager newInstance(HomeActivity activity, UserService userService,
      ArticleGiftViewModel articleGiftViewModel) {
    return new AlertManager(activity, userService, articleGiftViewModel);
  }
}
