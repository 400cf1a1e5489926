/*
 * Supplies the PodcastEpisodeDao from the ZeitCacheDatabase resolved through its provider, calling
 * DatabaseModule.providePodcastEpisodesDao once per get. The null check around the module call
 * makes a missing DAO surface as an exception when injection happens.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePodcastEpisodesDaoFactory implements Factory<PodcastEpisodeDao> {
  private final Provider<ZeitCacheDatabase> databaseProvider;

  public DatabaseModule_ProvidePodcastEpisodesDaoFactory(
      Provider<ZeitCacheDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastEpisodeDao get() {
    return providePodcastEpisodesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidePodcastEpisodesDaoFactory create(
      Provider<ZeitCacheDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePodcastEpisodesDaoFactory(databaseProvider);
  }

  /**
   * Static entry for callers that already hold the database. It applies the same null check as
   * get.
   */
  public static PodcastEpisodeDao providePodcastEpisodesDao(ZeitCacheDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.providePodcastEpisodesDao(database));
  }
}
