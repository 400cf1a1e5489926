/*
 * Builds a BookmarkViewModel from three providers: a user service, a center-page teaser lookup and
 * a bookmark repository. create only stores the providers in a new factory. get resolves each of
 * them and hands the results to newInstance, which calls the constructor with them in that fixed
 * argument order.
 */
package com.fenrevia.zeitonline.ui.bookmark;

import com.fenrevia.zeitonline.ui.bookmark.data.RealBookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<GetCenterPageTeaser> getCenterPageTeaserProvider;

  private final Provider<RealBookmarkRepository> bookmarkRepositoryProvider;

  public BookmarkViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.getCenterPageTeaserProvider = getCenterPageTeaserProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Providers are resolved in constructor-argument order on every call, so each get builds a new
    // view model. If one provider throws, the providers after it are not asked and no view model
    // is built.
    return newInstance(userServiceProvider.get(), getCenterPageTeaserProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    return new BookmarkViewModel_Factory(userServiceProvider, getCenterPageTeaserProvider, bookmarkRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a view model can be built directly from
   * instances without any providers.
   */
  public static BookmarkViewModel newInstance(UserService userService,
      GetCenterPageTeaser getCenterPageTeaser, RealBookmarkRepository bookmarkRepository) {
    return new BookmarkViewModel(userService, getCenterPageTeaser, bookmarkRepository);
  }
}
