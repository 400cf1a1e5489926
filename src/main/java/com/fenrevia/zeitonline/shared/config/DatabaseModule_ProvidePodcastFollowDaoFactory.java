/*
 * Supplies the PodcastFollowDao from the ZeitCacheDatabase given by its provider, through
 * DatabaseModule.providePodcastFollowDao. Nothing is cached, so each get asks both the provider
 * and the module again.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePodcastFollowDaoFactory implements Factory<PodcastFollowDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  public DatabaseModule_ProvidePodcastFollowDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastFollowDao get() {
    return providePodcastFollowDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePodcastFollowDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePodcastFollowDaoFactory(databaseProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result from the module method into an exception, so
   * callers never receive a null DAO from this path.
   */
  public static PodcastFollowDao providePodcastFollowDao(ZeitCacheDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.providePodcastFollowDao(database));
  }
}
