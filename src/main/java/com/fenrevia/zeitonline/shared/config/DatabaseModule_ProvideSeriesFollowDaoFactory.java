/*
 * Supplies SeriesFollowDao for dependency injection: get() asks the stored provider for a
 * ZeitCacheDatabase and hands it to the static provideSeriesFollowDao, which delegates to
 * DatabaseModule.INSTANCE and rejects a null result.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.SeriesFollowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSeriesFollowDaoFactory implements Factory<SeriesFollowDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  /**
   * Private, so instances come only through create().
   */
  private DatabaseModule_ProvideSeriesFollowDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SeriesFollowDao get() {
    return provideSeriesFollowDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSeriesFollowDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSeriesFollowDaoFactory(databaseProvider);
  }

  public static SeriesFollowDao provideSeriesFollowDao(ZeitCacheDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeriesFollowDao(database));
  }
}
