/*
 * Creates AddBookmarkWorker objects from runtime arguments plus a RealBookmarkRepository taken
 * from a provider. It does not implement Factory, because the Context and WorkerParameters arrive
 * with each get call rather than from providers.
 */
package com.fenrevia.zeitonline.ui.bookmark.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class AddBookmarkWorker_Factory {
  private final Provider<RealBookmarkRepository> bookmarkRepositoryProvider;

  public AddBookmarkWorker_Factory(Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Only the repository comes from a provider; the other two arguments are passed straight through
   * to newInstance.
   */
  public AddBookmarkWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, bookmarkRepositoryProvider.get());
  }

  public static AddBookmarkWorker_Factory create(
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    return new AddBookmarkWorker_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so a worker can be built without a provider.
   */
  public static AddBookmarkWorker newInstance(Context appContext, WorkerParameters workerParams,
      RealBookmarkRepository bookmarkRepository) {
    return new AddBookmarkWorker(appContext, workerParams, bookmarkRepository);
  }
}
