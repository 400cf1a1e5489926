/*
 * Dagger factory that builds a BillingViewModel from a billing network service, a user service and
 * a Context. create or the constructor stores one provider for each. Each call to get() reads all
 * three providers and passes their values to newInstance, which calls the view model's
 * constructor. The factory caches nothing.
 */
package com.fenrevia.zeitonline.billing;

import android.content.Context;

import com.fenrevia.zeitonline.billing.data.network.BillingNetworkService;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<BillingNetworkService> billingNetworkServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Context> contextProvider;

  public BillingViewModel_Factory(Provider<BillingNetworkService> billingNetworkServiceProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider) {
    this.billingNetworkServiceProvider = billingNetworkServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingViewModel get() {
    // The providers are read in parameter order; if one throws, no view model is built and the
    // later providers are not asked.
    return newInstance(billingNetworkServiceProvider.get(), userServiceProvider.get(), contextProvider.get());
  }

  public static BillingViewModel_Factory create(
      Provider<BillingNetworkService> billingNetworkServiceProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider) {
    return new BillingViewModel_Factory(billingNetworkServiceProvider, userServiceProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds the three values build the view model directly; the arguments
   * must stay in this order because they go to the constructor by position.
   */
  public static BillingViewModel newInstance(BillingNetworkService billingNetworkService,
      UserService userService, Context context) {
    return new BillingViewModel(billingNetworkService, userService, context);
  }
}
