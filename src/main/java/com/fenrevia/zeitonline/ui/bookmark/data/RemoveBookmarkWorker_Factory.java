/*
 * Creates RemoveBookmarkWorker objects the same way AddBookmarkWorker_Factory does: the Context
 * and WorkerParameters arrive with each get call, and only the RealBookmarkRepository is taken
 * from a provider.
 */
package com.fenrevia.zeitonline.ui.bookmark.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class RemoveBookmarkWorker_Factory {
  private final Provider<RealBookmarkRepository> bookmarkRepositoryProvider;

  public RemoveBookmarkWorker_Factory(
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Each call builds a new worker and resolves the repository again, so whether workers share a
   * repository depends on that provider.
   */
  public RemoveBookmarkWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, bookmarkRepositoryProvider.get());
  }

  public static RemoveBookmarkWorker_Factory create(
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    return new RemoveBookmarkWorker_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so a worker can be built without a provider.
   */
  public static RemoveBookmarkWorker newInstance(Context appContext, WorkerParameters workerParams,
      RealBookmarkRepository bookmarkRepository) {
    return new RemoveBookmarkWorker(appContext, workerParams, bookmarkRepository);
  }
}
