/*
 * Supplies the AudioPlaybackStateTeaserDao from ZeitDatabase through
 * DatabaseModule.provideStartedAudiosDao. The factory and method names speak of started audios
 * while the bound type is the playback-state DAO, so trace users of this binding by its type.
 */
package com.fenrevia.zeitonline.shared.config;

import com.fenrevia.zeitonline.shared.database.ZeitDatabase;
import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideStartedAudiosDaoFactory implements Factory<AudioPlaybackStateTeaserDao> {
  private final Provider<ZeitDatabase> databaseProvider;

  public DatabaseModule_ProvideStartedAudiosDaoFactory(Provider<ZeitDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AudioPlaybackStateTeaserDao get() {
    return provideStartedAudiosDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideStartedAudiosDaoFactory create(
      Provider<ZeitDatabase> databaseProvider) {
    return new DatabaseModule_ProvideStartedAudiosDaoFactory(databaseProvider);
  }

  /**
   * Static entry for callers with the database already resolved. A null DAO from the module method
   * is rejected with an exception.
   */
  public static AudioPlaybackStateTeaserDao provideStartedAudiosDao(ZeitDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideStartedAudiosDao(database));
  }
}
