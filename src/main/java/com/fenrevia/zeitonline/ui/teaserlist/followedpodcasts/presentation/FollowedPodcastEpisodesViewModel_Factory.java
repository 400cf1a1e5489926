/*
 * Creates FollowedPodcastEpisodesViewModel instances from four providers: bookmarks, audio
 * download handling, the download manager and the audio player. get() resolves each provider once
 * per call, in constructor order, and hands the values to newInstance, which calls the
 * constructor. The providers are set at construction and never replaced, so one factory serves
 * every request.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedPodcastEpisodesViewModel_Factory implements Factory<FollowedPodcastEpisodesViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public FollowedPodcastEpisodesViewModel_Factory(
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
  public FollowedPodcastEpisodesViewModel get() {
    // Each get() call asks every provider again, so each view model receives whatever the
    // providers return at that moment. A provider that throws stops creation before the
    // constructor runs.
    return newInstance(bookmarkRepositoryProvider.get(), downloadHandlerProvider.get(), audioDownloadManagerProvider.get(), audioPlayerProvider.get());
  }

  public static FollowedPodcastEpisodesViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    // Only wraps the providers; nothing is resolved here.
    return new FollowedPodcastEpisodesViewModel_Factory(bookmarkRepositoryProvider, downloadHandlerProvider, audioDownloadManagerProvider, audioPlayerProvider);
  }

  public static FollowedPodcastEpisodesViewModel newInstance(
      BookmarkRepository bookmarkRepository, AudioTeaserDownloadHandler downloadHandler,
      AudioDownloadManager audioDownloadManager, AudioPlayer audioPlayer) {
    // Takes resolved values directly, so callers can build the view model without providers.
    return new FollowedPodcastEpisodesViewModel(bookmarkRepository, downloadHandler, audioDownloadManager, audioPlayer);
  }
}
