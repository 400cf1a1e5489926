/*
 * Builds AudioPlayer objects from nine dependencies: an Android Context, a coroutine scope, a
 * center page teaser use case, an audio teaser download handler, the user service, a network state
 * manager, an audio playback state repository, an audio download manager and an
 * AudioManagerTracker. The constructor stores one provider per dependency. get resolves each one
 * in declaration order and forwards the values to newInstance, which passes them unchanged to the
 * AudioPlayer constructor. The static create and newInstance methods give two entry points: one
 * wraps providers into a factory, the other builds a player from ready objects.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import android.content.Context;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AudioPlayer_Factory implements Factory<AudioPlayer> {
  private final Provider<Context> contextProvider;

  /**
   * The coroutine scope comes from the graph rather than being made here, so its lifetime is
   * decided by whatever binds CoroutineScope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<GetCenterPageTeaser> getTeasersProvider;

  private final Provider<AudioTeaserDownloadHandler> audioTeaserDownloadHandlerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioManagerTracker> audioManagerTrackerProvider;

  public AudioPlayer_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GetCenterPageTeaser> getTeasersProvider,
      Provider<AudioTeaserDownloadHandler> audioTeaserDownloadHandlerProvider,
      Provider<UserService> userServiceProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.getTeasersProvider = getTeasersProvider;
    this.audioTeaserDownloadHandlerProvider = audioTeaserDownloadHandlerProvider;
    this.userServiceProvider = userServiceProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioManagerTrackerProvider = audioManagerTrackerProvider;
  }

  @Override
  public AudioPlayer get() {
    // The nine providers are asked in parameter order; if one throws, the later ones are not
    // reached and no AudioPlayer is made. This method constructs a new AudioPlayer on every call,
    // so any sharing must come from scoping outside this class.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(), getTeasersProvider.get(), audioTeaserDownloadHandlerProvider.get(), userServiceProvider.get(), networkStateManagerProvider.get(), audioPlaybackStateRepositoryProvider.get(), audioDownloadManagerProvider.get(), audioManagerTrackerProvider.get());
  }

  /**
   * Only wraps the nine providers and does no checks, so a null provider fails only later, when
   * get calls it.
   */
  public static AudioPlayer_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<GetCenterPageTeaser> getTeasersProvider,
      Provider<AudioTeaserDownloadHandler> audioTeaserDownloadHandlerProvider,
      Provider<UserService> userServiceProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider) {
    return new AudioPlayer_Factory(contextProvider, coroutineScopeProvider, getTeasersProvider, audioTeaserDownloadHandlerProvider, userServiceProvider, networkStateManagerProvider, audioPlaybackStateRepositoryProvider, audioDownloadManagerProvider, audioManagerTrackerProvider);
  }

  /**
   * The argument order must match the AudioPlayer constructor exactly. Adding or removing a
   * parameter means updating the fields, the constructor, create and get as well.
   */
  public static AudioPlayer newInstance(Context context, CoroutineScope coroutineScope,
      GetCenterPageTeaser getTeasers, AudioTeaserDownloadHandler audioTeaserDownloadHandler,
      UserService userService, NetworkStateManager networkStateManager,
      AudioPlaybackStateRepository audioPlaybackStateRepository,
      AudioDownloadManager audioDownloadManager, AudioManagerTracker audioManagerTracker) {
    return new AudioPlayer(context, coroutineScope, getTeasers, audioTeaserDownloadHandler, userService, networkStateManager, audioPlaybackStateRepository, audioDownloadManager, audioManagerTracker);
  }
}
