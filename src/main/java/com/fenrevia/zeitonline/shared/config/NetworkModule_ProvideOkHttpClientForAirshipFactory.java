/*
 * Provides an OkHttpClient from NetworkModule.provideOkHttpClientForAirship, which takes no
 * inputs. The factory therefore holds no providers, and create always returns one shared factory
 * object.
 */
package com.fenrevia.zeitonline.shared.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientForAirshipFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClientForAirship();
  }

  public static NetworkModule_ProvideOkHttpClientForAirshipFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call reaches the module method again, so a single shared client depends on outside
   * scoping. A null client raises an exception.
   */
  public static OkHttpClient provideOkHttpClientForAirship() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideOkHttpClientForAirship());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideOkHttpClientForAirshipFactory INSTANCE = new NetworkModule_ProvideOkHttpClientForAirshipFactory();
  }
}
