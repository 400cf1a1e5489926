/*
 * Fills a SearchFragment's bookmarkRepository field after the fragment has been created. Each
 * injectMembers call asks the held provider for a value. The static setter lets other code assign
 * the field directly, without a provider.
 */
package com.fenrevia.zeitonline.ui.search;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector
    implements MembersInjector<SearchFragment> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public SearchFragment_MembersInjector(
      Provider<BookmarkRepository> bookmarkRepositoryProvider
  ) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SearchFragment_MembersInjector(bookmarkRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The provider is asked once per injection, so the field gets whatever instance the provider
    // returns at that moment, shared or new.
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
  }

  public static void injectBookmarkRepository(SearchFragment instance,
      BookmarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }
}
