/*
 * Dagger factory for SilentPushHelper, which depends on six services: a Context, a UserService, a
 * ConfigService, a StructureService, a BookmarkRepository and a CenterPageNetworkService. create
 * stores the providers without resolving them. get resolves all six in constructor order and
 * passes them to newInstance, which calls the SilentPushHelper constructor. Every get builds a new
 * helper.
 */
package com.fenrevia.zeitonline.push;

import android.content.Context;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.StructureService;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SilentPushHelper_Factory implements Factory<SilentPushHelper> {
  /**
   * The provider fields mirror the constructor's parameter order, and get and newInstance rely on
   * that same order.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<StructureService> structureServiceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<CenterPageNetworkService> centerPageNetworkServiceProvider;

  /**
   * Only stores the providers. Resolving them here would build every dependency eagerly, even if
   * get is never called.
   */
  public SilentPushHelper_Factory(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<ConfigService> configServiceProvider,
      Provider<StructureService> structureServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<CenterPageNetworkService> centerPageNetworkServiceProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.structureServiceProvider = structureServiceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.centerPageNetworkServiceProvider = centerPageNetworkServiceProvider;
  }

  @Override
  public SilentPushHelper get() {
    // All six providers are resolved left to right before the constructor runs. If building any
    // one dependency fails, creation stops and no helper is returned.
    return newInstance(contextProvider.get(), userServiceProvider.get(), configServiceProvider.get(), structureServiceProvider.get(), bookmarkRepositoryProvider.get(), centerPageNetworkServiceProvider.get());
  }

  public static SilentPushHelper_Factory create(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<ConfigService> configServiceProvider,
      Provider<StructureService> structureServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<CenterPageNetworkService> centerPageNetworkServiceProvider) {
    return new SilentPushHelper_Factory(contextProvider, userServiceProvider, configServiceProvider, structureServiceProvider, bookmarkRepositoryProvider, centerPageNetworkServiceProvider);
  }

  /**
   * Takes already-built dependencies, so tests or other factories can construct the helper without
   * any providers.
   */
  public static SilentPushHelper newInstance(Context context, UserService userService,
      ConfigService configService, StructureService structureService,
      BookmarkRepository bookmarkRepository,
      CenterPageNetworkService centerPageNetworkService) {
    return new SilentPushHelper(context, userService, configService, structureService, bookmarkRepository, centerPageNetworkService);
  }
}
