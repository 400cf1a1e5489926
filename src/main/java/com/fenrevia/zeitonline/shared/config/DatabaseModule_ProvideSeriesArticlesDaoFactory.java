/*
 * Supplies SeriesArticleDao for dependency injection: get() asks the stored provider for a
 * ZeitCacheDatabase and hands it to the static provideSeriesArticlesDao, which delegates to
 * DatabaseModule.INSTANCE and rejects a null result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.SeriesArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSeriesArticlesDaoFactory implements Factory<SeriesArticleDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  /**
   * Private, so instances come only through create().
   */
  private DatabaseModule_ProvideSeriesArticlesDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SeriesArticleDao get() {
    return provideSeriesArticlesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSeriesArticlesDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSeriesArticlesDaoFactory(databaseProvider);
  }

  public static SeriesArticleDao provideSeriesArticlesDao(ZeitCacheDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeriesArticlesDao(database));
  }
}
