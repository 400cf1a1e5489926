/*
 * Fills six dependency fields of an ArticleFragment from Dagger providers. create() builds the
 * injector from one provider per dependency. injectMembers then asks each provider for its value
 * in turn and passes it to the matching static setter, which assigns the fragment's field. The
 * setters can be called alone to set a single field. Since they write the fields directly, those
 * fields must be reachable from this package.
 */
package com.fenrevia.zeitonline.ui.article;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;
import com.fenrevia.zeitonline.shared.web.WebInterface;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppLinkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  /**
   * Holding providers delays fetching each dependency until injectMembers runs.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<WebInterface> webInterfaceProvider;

  private final Provider<AppLinkHandler> appLinkHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  public ArticleFragment_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<WebInterface> webInterfaceProvider, Provider<AppLinkHandler> appLinkHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.webInterfaceProvider = webInterfaceProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers see only injectMembers.
   */
  public static MembersInjector<ArticleFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<WebInterface> webInterfaceProvider, Provider<AppLinkHandler> appLinkHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    return new ArticleFragment_MembersInjector(userServiceProvider, bookmarkRepositoryProvider, networkStateManagerProvider, webInterfaceProvider, appLinkHandlerProvider, audioDownloadManagerProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // Fields are set in this order, user service first and audio download manager last. If a get()
    // throws partway, the fields already assigned stay set and the rest keep their prior values.
    injectUserService(instance, userServiceProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectNetworkStateManager(instance, networkStateManagerProvider.get());
    injectWebInterface(instance, webInterfaceProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
  }

  /**
   * Every setter here is static and takes the fragment first, so it can be used without an
   * injector object.
   */
  public static void injectUserService(ArticleFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBookmarkRepository(ArticleFragment instance,
      BookmarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectNetworkStateManager(ArticleFragment instance,
      NetworkStateManager networkStateManager) {
    instance.networkStateManager = networkStateManager;
  }

  public static void injectWebInterface(ArticleFragment instance, WebInterface webInterface) {
    // This is the same WebInterface type the web package's fragment receives; which instance
    // arrives depends on the provider passed to create().
    instance.webInterface = webInterface;
  }

  public static void injectAppLinkHandler(ArticleFragment instance, AppLinkHandler appLinkHandler) {
    instance.appLinkHandler = appLinkHandler;
  }

  /**
   * Plain assignment with no check, so a null argument leaves the field null.
   */
  public static void injectAudioDownloadManager(ArticleFragment instance,
      AudioDownloadManager audioDownloadManager) {
    instance.audioDownloadManager = audioDownloadManager;
  }
}
