/*
 * Supplies the BookmarkRepository binding by taking a RealBookmarkRepository from its provider and
 * passing it through BookmarkModule.provideBookmarkRepository. Code that asks for the interface
 * therefore receives whatever that module method returns for the concrete repository.
 */
package com.fenrevia.zeitonline.ui.bookmark.config;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.bookmark.data.RealBookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookmarkModule_ProvideBookmarkRepositoryFactory implements Factory<BookmarkRepository> {
  private final Provider<RealBookmarkRepository> realBookmarkRepositoryProvider;

  public BookmarkModule_ProvideBookmarkRepositoryFactory(
      Provider<RealBookmarkRepository> realBookmarkRepositoryProvider) {
    this.realBookmarkRepositoryProvider = realBookmarkRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    // The concrete repository is resolved on each get, so whether it is shared depends on the
    // scope of realBookmarkRepositoryProvider.
    return provideBookmarkRepository(realBookmarkRepositoryProvider.get());
  }

  public static BookmarkModule_ProvideBookmarkRepositoryFactory create(
      Provider<RealBookmarkRepository> realBookmarkRepositoryProvider) {
    return new BookmarkModule_ProvideBookmarkRepositoryFactory(realBookmarkRepositoryProvider);
  }

  public static BookmarkRepository provideBookmarkRepository(
      RealBookmarkRepository realBookmarkRepository) {
    // If the module method returns null, the check throws here instead of passing null to the code
    // that depends on it.
    return Preconditions.checkNotNullFromProvides(BookmarkModule.provideBookmarkRepository(realBookmarkRepository));
  }
}
