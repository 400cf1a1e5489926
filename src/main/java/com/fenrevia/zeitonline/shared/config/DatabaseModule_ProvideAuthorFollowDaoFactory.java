/*
 * Supplies AuthorFollowDao for dependency injection: get() asks the stored provider for a
 * ZeitCacheDatabase and hands it to the static provideAuthorFollowDao, which delegates to
 * DatabaseModule.INSTANCE and rejects a null result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.AuthorFollowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAuthorFollowDaoFactory implements Factory<AuthorFollowDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  /**
   * Private, so instances come only through create().
   */
  private DatabaseModule_ProvideAuthorFollowDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthorFollowDao get() {
    return provideAuthorFollowDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAuthorFollowDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAuthorFollowDaoFactory(databaseProvider);
  }

  public static AuthorFollowDao provideAuthorFollowDao(ZeitCacheDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAuthorFollowDao(database));
  }
}
