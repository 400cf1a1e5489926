/*
 * Provides the BookmarkDao by passing a ZeitCacheDatabase from its provider to
 * DatabaseModule.provideBookmarksDao. The result goes through
 * Preconditions.checkNotNullFromProvides, so a null from the module method fails at once with an
 * exception.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideBookmarksDaoFactory implements Factory<BookmarkDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  public DatabaseModule_ProvideBookmarksDaoFactory(Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BookmarkDao get() {
    return provideBookmarksDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideBookmarksDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBookmarksDaoFactory(databaseProvider);
  }

  /**
   * Static entry for callers that already hold the database. It applies the same null check as
   * get.
   */
  public static BookmarkDao provideBookmarksDao(ZeitCacheDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideBookmarksDao(database));
  }
}
