/*
 * Builds FollowedAuthorsArticlesViewModel instances for Dagger from four providers. create stores
 * the providers once; each get call asks every provider for a value in a fixed order and passes
 * the four results to newInstance, which calls the view model constructor. newInstance can also be
 * called directly when the dependencies are already at hand.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedauthors.presentation;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FollowedAuthorsArticlesViewModel_Factory implements Factory<FollowedAuthorsArticlesViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private FollowedAuthorsArticlesViewModel_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public FollowedAuthorsArticlesViewModel get() {
    // Each provider is queried on every call, so a new view model is built each time; argument
    // order must match the view model constructor's parameters.
    return newInstance(bookmarkRepositoryProvider.get(), downloadHandlerProvider.get(), audioDownloadManagerProvider.get(), audioPlayerProvider.get());
  }

  /**
   * Only way to obtain a factory, as the constructor is private; it does no null checks on the
   * providers.
   */
  public static FollowedAuthorsArticlesViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new FollowedAuthorsArticlesViewModel_Factory(bookmarkRepositoryProvider, downloadHandlerProvider, audioDownloadManagerProvider, audioPlayerProvider);
  }

  /**
   * Takes already resolved dependencies, letting code that has them construct the view model
   * without providers.
   */
  public static FollowedAuthorsArticlesViewModel newInstance(
      BookmarkRepository bookmarkRepository, AudioTeaserDownloadHandler downloadHandler,
      AudioDownloadManager audioDownloadManager, AudioPlayer audioPlayer) {
    return new FollowedAuthorsArticlesViewModel(bookmarkRepository, downloadHandler, audioDownloadManager, audioPlayer);
  }
}
