/*
 * Supplies AuthorArticleDao for dependency injection: get() asks the stored provider for a
 * ZeitCacheDatabase and hands it to the static provideAuthorArticlesDao, which delegates to
 * DatabaseModule.INSTANCE and rejects a null result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.AuthorArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAuthorArticlesDaoFactory implements Factory<AuthorArticleDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  /**
   * Private, so instances come only through create().
   */
  private DatabaseModule_ProvideAuthorArticlesDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthorArticleDao get() {
    return provideAuthorArticlesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAuthorArticlesDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAuthorArticlesDaoFactory(databaseProvider);
  }

  public static AuthorArticleDao provideAuthorArticlesDao(ZeitCacheDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAuthorArticlesDao(database));
  }
}
