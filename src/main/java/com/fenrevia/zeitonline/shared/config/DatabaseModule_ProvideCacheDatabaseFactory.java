/*
 * Provides the ZeitCacheDatabase built by DatabaseModule.provideCacheDatabase from a Context taken
 * from its provider. Each get calls the module method again, so whether one database is shared
 * depends on scoping applied outside this class. A null result is rejected by
 * checkNotNullFromProvides with an exception.
 */
package com.fenrevia.zeitonline.shared.config;

import android.content.Context;

import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCacheDatabaseFactory implements Factory<ZeitCacheDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideCacheDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZeitCacheDatabase get() {
    return provideCacheDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideCacheDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCacheDatabaseFactory(contextProvider);
  }

  public static ZeitCacheDatabase provideCacheDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideCacheDatabase(context));
  }
}
