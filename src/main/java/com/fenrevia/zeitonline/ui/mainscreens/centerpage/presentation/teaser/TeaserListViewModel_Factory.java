/*
 * Supplies TeaserListViewModel instances and wires in thirteen collaborators. They are the
 * center-page teaser use case; the bookmark, playback-state, config, center-page and push
 * repositories; the user service; the downloaded-audio DAO; the audio download handler and
 * manager; an Android Context; the filter tracking manager; and the audio player. The constructor
 * only stores the providers, and get() resolves all thirteen and forwards them to newInstance, the
 * single call site of the view-model constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

import android.content.Context;

import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao;
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.push.PushRepository;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.CenterPageRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.model.FilterTrackingManager;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeaserListViewModel_Factory implements Factory<TeaserListViewModel> {
  /**
   * Provider of the use case that supplies center-page teasers. Like the other twelve provider
   * fields, it is read only inside get().
   */
  private final Provider<GetCenterPageTeaser> getCenterPageTeaserProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<DownloadedAudioDao> downloadedAudioDaoProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  /**
   * Whatever this provider returns is passed on as the view model's Context without any check of
   * its kind.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FilterTrackingManager> filterTrackingManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CenterPageRepository> centerPageRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  /**
   * Stores all thirteen providers without calling get() on any of them, so no dependency is
   * created until a view model is requested.
   */
  public TeaserListViewModel_Factory(Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<DownloadedAudioDao> downloadedAudioDaoProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<Context> contextProvider,
      Provider<FilterTrackingManager> filterTrackingManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CenterPageRepository> centerPageRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider, Provider<AudioPlayer> audioPlayerProvider) {
    this.getCenterPageTeaserProvider = getCenterPageTeaserProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.downloadedAudioDaoProvider = downloadedAudioDaoProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.contextProvider = contextProvider;
    this.filterTrackingManagerProvider = filterTrackingManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.centerPageRepositoryProvider = centerPageRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public TeaserListViewModel get() {
    // Every call resolves all thirteen providers in declared order and builds a new view model,
    // including dependencies the view model may only use later. If any provider throws,
    // construction stops before the later providers are resolved. Whether repositories are shared
    // between view models depends on how their providers are scoped.
    return newInstance(getCenterPageTeaserProvider.get(), bookmarkRepositoryProvider.get(), audioPlaybackStateRepositoryProvider.get(), userServiceProvider.get(), downloadedAudioDaoProvider.get(), downloadHandlerProvider.get(), audioDownloadManagerProvider.get(), contextProvider.get(), filterTrackingManagerProvider.get(), configRepositoryProvider.get(), centerPageRepositoryProvider.get(), pushRepositoryProvider.get(), audioPlayerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the same thirteen providers
   * in the same order.
   */
  public static TeaserListViewModel_Factory create(
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<UserService> userServiceProvider,
      Provider<DownloadedAudioDao> downloadedAudioDaoProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<Context> contextProvider,
      Provider<FilterTrackingManager> filterTrackingManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CenterPageRepository> centerPageRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider, Provider<AudioPlayer> audioPlayerProvider) {
    return new TeaserListViewModel_Factory(getCenterPageTeaserProvider, bookmarkRepositoryProvider, audioPlaybackStateRepositoryProvider, userServiceProvider, downloadedAudioDaoProvider, downloadHandlerProvider, audioDownloadManagerProvider, contextProvider, filterTrackingManagerProvider, configRepositoryProvider, centerPageRepositoryProvider, pushRepositoryProvider, audioPlayerProvider);
  }

  /**
   * Skips the providers entirely: callers pass already resolved objects and get a view model built
   * with exactly those.
   */
  public static TeaserListViewModel newInstance(GetCenterPageTeaser getCenterPageTeaser,
      BookmarkRepository bookmarkRepository,
      AudioPlaybackStateRepository audioPlaybackStateRepository, UserService userService,
      DownloadedAudioDao downloadedAudioDao, AudioTeaserDownloadHandler downloadHandler,
      AudioDownloadManager audioDownloadManager, Context context,
      FilterTrackingManager filterTrackingManager, ConfigRepository configRepository,
      CenterPageRepository centerPageRepository, PushRepository pushRepository,
      AudioPlayer audioPlayer) {
    // Arguments are passed by position, so the constructor must declare its parameters in this
    // exact order.
    return new TeaserListViewModel(getCenterPageTeaser, bookmarkRepository, audioPlaybackStateRepository, userService, downloadedAudioDao, downloadHandler, audioDownloadManager, context, filterTrackingManager, configRepository, centerPageRepository, pushRepository, audioPlayer);
  }
}
