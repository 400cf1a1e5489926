/*
 * Dagger factory for BillingHelper: each get() asks the stored provider for a Context and builds a
 * new BillingHelper from it through newInstance.
 */
package com.fenrevia.zeitonline.billing;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingHelper_Factory implements Factory<BillingHelper> {
  private final Provider<Context> contextProvider;

  public BillingHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingHelper get() {
    return newInstance(contextProvider.get());
  }

  public static BillingHelper_Factory create(Provider<Context> contextProvider) {
    return new BillingHelper_Factory(contextProvider);
  }

  public static BillingHelper newInstance(Context context) {
    return new BillingHelper(context);
  }
}
