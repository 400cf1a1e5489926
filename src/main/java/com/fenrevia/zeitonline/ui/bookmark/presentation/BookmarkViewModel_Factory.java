/*
 * Supplies BookmarkViewModel instances from four dependencies: a bookmark repository, an audio
 * teaser download handler, an audio download manager and an audio player. The constructor stores
 * one provider per dependency. get resolves all four and forwards them to newInstance, which calls
 * the view model constructor in the same argument order. create is the static entry point for
 * building the factory itself.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public BookmarkViewModel_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Providers are resolved left to right, so an exception from an earlier one stops the later
    // ones from being asked. The argument order must match newInstance.
    return newInstance(bookmarkRepositoryProvider.get(), downloadHandlerProvider.get(), audioDownloadManagerProvider.get(), audioPlayerProvider.get());
  }

  public static BookmarkViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new BookmarkViewModel_Factory(bookmarkRepositoryProvider, downloadHandlerProvider, audioDownloadManagerProvider, audioPlayerProvider);
  }

  /**
   * Static, so callers that already hold the four objects can build the view model without any
   * providers.
   */
  public static BookmarkViewModel newInstance(BookmarkRepository bookmarkRepository,
      AudioTeaserDownloadHandler downloadHandler, AudioDownloadManager audioDownloadManager,
      AudioPlayer audioPlayer) {
    return new BookmarkViewModel(bookmarkRepository, downloadHandler, audioDownloadManager, audioPlayer);
  }
}
