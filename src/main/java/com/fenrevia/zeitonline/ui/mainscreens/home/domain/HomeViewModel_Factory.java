/*
 * Supplies HomeViewModel instances to Dagger and wires in fourteen dependencies, from GetHomeTabs
 * through AirshipHelper to a Context. The constructor, or create, stores one Provider per
 * dependency. get() resolves all fourteen and passes them to newInstance, which calls the
 * HomeViewModel constructor. Providers are resolved only when get() runs, so building the factory
 * creates none of these objects, and the same factory can be built before its dependencies are
 * available.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain;

import android.content.Context;

import com.fenrevia.zeitonline.cmp.ConsentManager;
import com.fenrevia.zeitonline.offline.data.manager.OfflineConfigManager;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;
import com.fenrevia.zeitonline.push.PushRepository;
import com.fenrevia.zeitonline.push.utils.AirshipHelper;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.Login;
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.Logout;
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs.GetHomeTabs;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppLinkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * There is one Provider field for each HomeViewModel constructor parameter, and each field is
   * read only inside get().
   */
  private final Provider<GetHomeTabs> getHomeTabsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<HomeViewModelFilter> homeViewModelFilterProvider;

  /**
   * Logout and Login are provided separately from userServiceProvider, although their own
   * factories also take a UserService. Whether all three end up with the same UserService depends
   * on how UserService is bound.
   */
  private final Provider<Logout> logoutProvider;

  private final Provider<Login> loginProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<OfflineConfigManager> offlineConfigManagerProvider;

  private final Provider<AppLinkHandler> appLinkHandlerProvider;

  private final Provider<AirshipHelper> airshipHelperProvider;

  private final Provider<Context> contextProvider;

  /**
   * This only stores the providers. A provider that would fail is not touched until get() is
   * called.
   */
  public HomeViewModel_Factory(Provider<GetHomeTabs> getHomeTabsProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<UserService> userServiceProvider,
      Provider<HomeViewModelFilter> homeViewModelFilterProvider, Provider<Logout> logoutProvider,
      Provider<Login> loginProvider, Provider<ConsentManager> consentManagerProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<OfflineConfigManager> offlineConfigManagerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider, Provider<AirshipHelper> airshipHelperProvider,
      Provider<Context> contextProvider) {
    this.getHomeTabsProvider = getHomeTabsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.homeViewModelFilterProvider = homeViewModelFilterProvider;
    this.logoutProvider = logoutProvider;
    this.loginProvider = loginProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.offlineConfigManagerProvider = offlineConfigManagerProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    this.airshipHelperProvider = airshipHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved left to right in this argument order, so if one throws, the ones
    // after it are never asked. Each call builds a new HomeViewModel. Keeping one instance per
    // screen is left to the ViewModel framework, which reaches this through the bindings in
    // HomeViewModel_HiltModules.
    return newInstance(getHomeTabsProvider.get(), configRepositoryProvider.get(), userServiceProvider.get(), homeViewModelFilterProvider.get(), logoutProvider.get(), loginProvider.get(), consentManagerProvider.get(), bookmarkRepositoryProvider.get(), pushRepositoryProvider.get(), networkStateManagerProvider.get(), offlineConfigManagerProvider.get(), appLinkHandlerProvider.get(), airshipHelperProvider.get(), contextProvider.get());
  }

  /**
   * This is the static form of the constructor and takes the same fourteen providers in the same
   * order.
   */
  public static HomeViewModel_Factory create(Provider<GetHomeTabs> getHomeTabsProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<UserService> userServiceProvider,
      Provider<HomeViewModelFilter> homeViewModelFilterProvider, Provider<Logout> logoutProvider,
      Provider<Login> loginProvider, Provider<ConsentManager> consentManagerProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<OfflineConfigManager> offlineConfigManagerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider, Provider<AirshipHelper> airshipHelperProvider,
      Provider<Context> contextProvider) {
    return new HomeViewModel_Factory(getHomeTabsProvider, configRepositoryProvider, userServiceProvider, homeViewModelFilterProvider, logoutProvider, loginProvider, consentManagerProvider, bookmarkRepositoryProvider, pushRepositoryProvider, networkStateManagerProvider, offlineConfigManagerProvider, appLinkHandlerProvider, airshipHelperProvider, contextProvider);
  }

  /**
   * This skips providers entirely, for callers that already hold all fourteen objects. The
   * parameter list mirrors the HomeViewModel constructor, so a change there has to be repeated
   * here, in get() and in create.
   */
  public static HomeViewModel newInstance(GetHomeTabs getHomeTabs, ConfigRepository configRepository,
      UserService userService, HomeViewModelFilter homeViewModelFilter, Logout logout, Login login,
      ConsentManager consentManager, BookmarkRepository bookmarkRepository,
      PushRepository pushRepository, NetworkStateManager networkStateManager,
      OfflineConfigManager offlineConfigManager, AppLinkHandler appLinkHandler,
      AirshipHelper airshipHelper, Context context) {
    return new HomeViewModel(getHomeTabs, configRepository, userService, homeViewModelFilter, logout, login, consentManager, bookmarkRepository, pushRepository, networkStateManager, offlineConfigManager, appLinkHandler, airshipHelper, context);
  }
}
