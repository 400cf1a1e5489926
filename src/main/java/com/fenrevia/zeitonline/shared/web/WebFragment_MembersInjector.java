/*
 * Fills seven dependency fields of a WebFragment from Dagger providers. A caller builds the
 * injector through create() with one Provider per dependency, then calls injectMembers on a
 * fragment instance. injectMembers asks each provider for a value and hands it to the matching
 * static setter. The static setters can also be called alone to set one field without a provider.
 * Because they write straight to the fragment's fields, those fields must be reachable from this
 * package.
 */
package com.fenrevia.zeitonline.shared.web;

import android.content.SharedPreferences;

import com.fenrevia.zeitonline.abtests.ABTester;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppLinkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  /**
   * Providers are held instead of values, so each dependency is fetched only when injectMembers
   * runs, not when the injector is built.
   */
  private final Provider<WebInterface> webInterfaceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ABTester> abTestHelperProvider;

  private final Provider<SharedPreferences> themePreferencesProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<AppLinkHandler> appLinkHandlerProvider;

  public WebFragment_MembersInjector(Provider<WebInterface> webInterfaceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<ABTester> abTestHelperProvider,
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider) {
    this.webInterfaceProvider = webInterfaceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.abTestHelperProvider = abTestHelperProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<WebFragment> create(
      Provider<WebInterface> webInterfaceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<ABTester> abTestHelperProvider,
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider) {
    return new WebFragment_MembersInjector(webInterfaceProvider, bookmarkRepositoryProvider, userServiceProvider, abTestHelperProvider, themePreferencesProvider, networkStateManagerProvider, appLinkHandlerProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // Fields are set in this fixed order; if a provider's get() throws, the fields assigned before
    // it keep their new values and the later ones stay as they were.
    injectWebInterface(instance, webInterfaceProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAbTestHelper(instance, abTestHelperProvider.get());
    injectThemePreferences(instance, themePreferencesProvider.get());
    injectNetworkStateManager(instance, networkStateManagerProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever value is passed, including null,
   * ends up in the fragment.
   */
  public static void injectWebInterface(WebFragment instance, WebInterface webInterface) {
    instance.webInterface = webInterface;
  }

  public static void injectBookmarkRepository(WebFragment instance,
      BookmarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectUserService(WebFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAbTestHelper(WebFragment instance, ABTester abTestHelper) {
    instance.abTestHelper = abTestHelper;
  }

  public static void injectThemePreferences(WebFragment instance,
      SharedPreferences themePreferences) {
    instance.themePreferences = themePreferences;
  }

  public static void injectNetworkStateManager(WebFragment instance,
      NetworkStateManager networkStateManager) {
    instance.networkStateManager = networkStateManager;
  }

  /**
   * This is the last setter injectMembers calls, so an earlier failure leaves appLinkHandler with
   * its previous value.
   */
  public static void injectAppLinkHandler(WebFragment instance, AppLinkHandler appLinkHandler) {
    instance.appLinkHandler = appLinkHandler;
  }
}
