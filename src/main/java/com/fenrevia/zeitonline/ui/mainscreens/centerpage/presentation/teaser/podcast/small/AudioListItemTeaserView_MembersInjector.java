/*
 * Fills every dependency field of an AudioListItemTeaserView, covering audio playback, downloads,
 * bookmarks and the user service. Providers for all six are held from construction. The
 * injectMembers method then pulls one value from each provider, in a fixed order, and hands it to
 * a static setter that assigns the view's field directly. The static create method and the public
 * constructor build the same kind of injector.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small;

import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioListItemTeaserView_MembersInjector implements MembersInjector<AudioListItemTeaserView> {
  /**
   * Each field holds a provider, not a value, so a fresh get happens on every injectMembers call.
   * Whether that yields a shared or a new object depends on the binding.
   */
  private final Provider<AudioUtil> audioUtilProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  /**
   * Only captures the providers. Nothing is resolved here, so constructing the injector never
   * touches the view or any dependency.
   */
  public AudioListItemTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<UserService> userServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    this.audioUtilProvider = audioUtilProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.userServiceProvider = userServiceProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
  }

  /**
   * Forwards unchanged to the constructor. Since all six provider types differ, a swapped argument
   * fails to compile rather than assigning the wrong field.
   */
  public static MembersInjector<AudioListItemTeaserView> create(
      Provider<AudioUtil> audioUtilProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserService> userServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    return new AudioListItemTeaserView_MembersInjector(audioUtilProvider, audioPlayerProvider, userServiceProvider, bookmarkEventHandlerProvider, downloadHandlerProvider, audioPlaybackStateRepositoryProvider);
  }

  @Override
  public void injectMembers(AudioListItemTeaserView instance) {
    // Assignment runs top to bottom. If any get throws, earlier fields are already set and later
    // ones remain as they were, so the view is left partly wired.
    injectAudioUtil(instance, audioUtilProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
    injectDownloadHandler(instance, downloadHandlerProvider.get());
    injectAudioPlaybackStateRepository(instance, audioPlaybackStateRepositoryProvider.get());
  }

  /**
   * Setters write fields directly, so the view must expose them to this package. Each setter can
   * be called alone with a ready value.
   */
  public static void injectAudioUtil(AudioListItemTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }

  public static void injectAudioPlayer(AudioListItemTeaserView instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectUserService(AudioListItemTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBookmarkEventHandler(AudioListItemTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }

  public static void injectDownloadHandler(AudioListItemTeaserView instance,
      AudioTeaserDownloadHandler downloadHandler) {
    instance.downloadHandler = downloadHandler;
  }

  public static void injectAudioPlaybackStateRepository(AudioListItemTeaserView instance,
      AudioPlaybackStateRepository audioPlaybackStateRepository) {
    instance.audioPlaybackStateRepository = audioPlaybackStateRepository;
  }
}
