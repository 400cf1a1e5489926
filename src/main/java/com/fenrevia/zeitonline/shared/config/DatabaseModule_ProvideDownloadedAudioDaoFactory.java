/*
 * Provides the DownloadedAudioDao by passing a ZeitDatabase, not the ZeitCacheDatabase used by the
 * bookmark and podcast DAO factories, to DatabaseModule.provideDownloadedAudioDao. Each get asks
 * the provider for the database again.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao;
import com.fenrevia.zeitonline.shared.database.ZeitDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDownloadedAudioDaoFactory implements Factory<DownloadedAudioDao> {
  private final Provider<ZeitDatabase> databaseProvider;

  public DatabaseModule_ProvideDownloadedAudioDaoFactory(Provider<ZeitDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DownloadedAudioDao get() {
    return provideDownloadedAudioDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideDownloadedAudioDaoFactory create(
      Provider<ZeitDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDownloadedAudioDaoFactory(databaseProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so a null DAO raises an exception here
   * instead of reaching the injected class.
   */
  public static DownloadedAudioDao provideDownloadedAudioDao(ZeitDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDownloadedAudioDao(database));
  }
}
