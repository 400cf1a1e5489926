/*
 * Builds ArticleGiftViewModel instances from three providers: a user service, an article allowance
 * service and an Android Context. create or the constructor only stores the providers. get pulls
 * one value from each provider at call time and passes them to newInstance, which calls the view
 * model constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleGiftViewModel_Factory implements Factory<ArticleGiftViewModel> {
  /**
   * The providers are held unresolved, so no dependency is fetched until a view model is
   * requested.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<ArticleAllowanceService> articleAllowanceServiceProvider;

  private final Provider<Context> contextProvider;

  public ArticleGiftViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<Context> contextProvider) {
    this.userServiceProvider = userServiceProvider;
    this.articleAllowanceServiceProvider = articleAllowanceServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticleGiftViewModel get() {
    // Providers are resolved in constructor-argument order on every get. Each view model therefore
    // receives what the providers return at that moment, not values captured when the factory was
    // made.
    return newInstance(userServiceProvider.get(), articleAllowanceServiceProvider.get(), contextProvider.get());
  }

  public static ArticleGiftViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<Context> contextProvider) {
    return new ArticleGiftViewModel_Factory(userServiceProvider, articleAllowanceServiceProvider, contextProvider);
  }

  /**
   * Takes ready dependencies and skips the providers. Its argument order must match the
   * ArticleGiftViewModel constructor.
   */
  public static ArticleGiftViewModel newInstance(UserService userService,
      ArticleAllowanceService articleAllowanceService, Context context) {
    return new ArticleGiftViewModel(userService, articleAllowanceService, context);
  }
}
