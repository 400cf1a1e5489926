/*
 * Builds PodcastEpisodesViewModel instances from five dependencies: the episodes repository, the
 * bookmark repository, the audio download manager, the teaser download handler and the audio
 * player. create stores one provider for each dependency. get asks every provider once per call
 * and hands the values to newInstance, which passes them to the constructor in the same order.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.podcastepisodes.data.PodcastEpisodesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PodcastEpisodesViewModel_Factory implements Factory<PodcastEpisodesViewModel> {
  private final Provider<PodcastEpisodesRepository> podcastEpisodesRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  /**
   * Private, so instances come only from create.
   */
  private PodcastEpisodesViewModel_Factory(
      Provider<PodcastEpisodesRepository> podcastEpisodesRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.podcastEpisodesRepositoryProvider = podcastEpisodesRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public PodcastEpisodesViewModel get() {
    // Each call builds a new view model and requests all five dependencies again, in constructor
    // order; nothing is cached here.
    return newInstance(podcastEpisodesRepositoryProvider.get(), bookmarkRepositoryProvider.get(), audioDownloadManagerProvider.get(), downloadHandlerProvider.get(), audioPlayerProvider.get());
  }

  /**
   * Performs no checks on the providers, so a null provider only fails with a NullPointerException
   * when get is later called.
   */
  public static PodcastEpisodesViewModel_Factory create(
      Provider<PodcastEpisodesRepository> podcastEpisodesRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new PodcastEpisodesViewModel_Factory(podcastEpisodesRepositoryProvider, bookmarkRepositoryProvider, audioDownloadManagerProvider, downloadHandlerProvider, audioPlayerProvider);
  }

  /**
   * Direct constructor call for callers that already hold the five dependencies; its parameter
   * order matches the constructor.
   */
  public static PodcastEpisodesViewModel newInstance(
      PodcastEpisodesRepository podcastEpisodesRepository, BookmarkRepository bookmarkRepository,
      AudioDownloadManager audioDownloadManager, AudioTeaserDownloadHandler downloadHandler,
      AudioPlayer audioPlayer) {
    return new PodcastEpisodesViewModel(podcastEpisodesRepository, bookmarkRepository, audioDownloadManager, downloadHandler, audioPlayer);
  }
}
