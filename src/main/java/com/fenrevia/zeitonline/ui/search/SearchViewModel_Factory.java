/*
 * Builds SearchViewModel instances for the dependency graph. The factory keeps three providers. On
 * each call, get() resolves each provider once and passes the results, in a fixed order, through
 * newInstance to the constructor. create() only wraps the providers, so no dependency is fetched
 * until get() runs.
 */
package com.fenrevia.zeitonline.ui.search;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Supplies the GetCenterPageTeaser passed as the constructor's first argument.
   */
  private final Provider<GetCenterPageTeaser> getSearchResultsProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public SearchViewModel_Factory(Provider<GetCenterPageTeaser> getSearchResultsProvider,
      Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.getSearchResultsProvider = getSearchResultsProvider;
    this.userServiceProvider = userServiceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Argument order must match the SearchViewModel constructor: teaser use case, then user
    // service, then bookmark repository.
    return newInstance(getSearchResultsProvider.get(), userServiceProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<GetCenterPageTeaser> getSearchResultsProvider,
      Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SearchViewModel_Factory(getSearchResultsProvider, userServiceProvider, bookmarkRepositoryProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved, without touching any
   * provider.
   */
  public static SearchViewModel newInstance(GetCenterPageTeaser getSearchResults,
      UserService userService, BookmarkRepository bookmarkRepository) {
    return new SearchViewModel(getSearchResults, userService, bookmarkRepository);
  }
}
