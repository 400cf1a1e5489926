/*
 * Creates ContinueListeningViewModel instances from five providers: playback state, bookmarks,
 * audio download handling, the download manager and the audio player. get() resolves every
 * provider once per call and forwards the values through newInstance to the constructor, so each
 * view model receives what the providers return at that moment. create() only stores the
 * providers; nothing is resolved until get() runs.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinueListeningViewModel_Factory implements Factory<ContinueListeningViewModel> {
  /**
   * Supplies the playback state repository, the constructor's first argument.
   */
  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Supplies the AudioTeaserDownloadHandler, passed third, between the bookmark repository and the
   * download manager.
   */
  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public ContinueListeningViewModel_Factory(
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public ContinueListeningViewModel get() {
    // Providers are resolved left to right in constructor order. If any get() throws, creation
    // stops before the view model is built.
    return newInstance(audioPlaybackStateRepositoryProvider.get(), bookmarkRepositoryProvider.get(), downloadHandlerProvider.get(), audioDownloadManagerProvider.get(), audioPlayerProvider.get());
  }

  public static ContinueListeningViewModel_Factory create(
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    // Returns a new factory on every call, holding the given providers as they are.
    return new ContinueListeningViewModel_Factory(audioPlaybackStateRepositoryProvider, bookmarkRepositoryProvider, downloadHandlerProvider, audioDownloadManagerProvider, audioPlayerProvider);
  }

  public static ContinueListeningViewModel newInstance(
      AudioPlaybackStateRepository audioPlaybackStateRepository,
      BookmarkRepository bookmarkRepository, AudioTeaserDownloadHandler downloadHandler,
      AudioDownloadManager audioDownloadManager, AudioPlayer audioPlayer) {
    // Lets callers build the view model from values that are already resolved, bypassing the
    // providers.
    return new ContinueListeningViewModel(audioPlaybackStateRepository, bookmarkRepository, downloadHandler, audioDownloadManager, audioPlayer);
  }
}
