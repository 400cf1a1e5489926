/*
 * Fills eight dependency fields of an AudioTeaserView, implementing Dagger's MembersInjector on
 * top of javax.inject providers. A caller builds it once through create or the constructor,
 * passing one Provider per dependency. It then calls injectMembers for each view, which asks every
 * provider for a value and hands it to a matching static setter. The static setters also work
 * alone, for setting a single field such as with a test double. Nothing is cached here, so whether
 * views share an object depends on each provider.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTeaserView_MembersInjector implements MembersInjector<AudioTeaserView> {
  /**
   * Providers are kept exactly as passed and never null-checked; a null one fails, with a
   * NullPointerException, only when injectMembers calls get on it.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioUtil> audioUtilProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  /**
   * Every parameter has a different type, so passing the arguments in the wrong order does not
   * compile.
   */
  public AudioTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<AudioUtil> audioUtilProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioUtilProvider = audioUtilProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor and doing
   * nothing more than calling it.
   */
  public static MembersInjector<AudioTeaserView> create(Provider<UserService> userServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<AudioUtil> audioUtilProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    return new AudioTeaserView_MembersInjector(userServiceProvider, audioPlayerProvider, audioUtilProvider, superTitleRendererProvider, bookmarkEventHandlerProvider, audioDownloadManagerProvider, downloadHandlerProvider, audioPlaybackStateRepositoryProvider);
  }

  @Override
  public void injectMembers(AudioTeaserView instance) {
    // get runs anew on every call, so two views end up holding the same object only when the
    // provider hands back the same one. Fields are written in this fixed order: if a provider's
    // get throws, the fields before it already hold new values and the ones after keep whatever
    // they had.
    injectUserService(instance, userServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectAudioUtil(instance, audioUtilProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
    injectDownloadHandler(instance, downloadHandlerProvider.get());
    injectAudioPlaybackStateRepository(instance, audioPlaybackStateRepositoryProvider.get());
  }

  public static void injectUserService(AudioTeaserView instance, UserService userService) {
    // Assigns the field directly, so AudioTeaserView must leave it visible within this package; a
    // null argument is stored as it is, without a check.
    instance.userService = userService;
  }

  public static void injectAudioPlayer(AudioTeaserView instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectAudioUtil(AudioTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }

  public static void injectSuperTitleRenderer(AudioTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(AudioTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }

  public static void injectAudioDownloadManager(AudioTeaserView instance,
      AudioDownloadManager audioDownloadManager) {
    instance.audioDownloadManager = audioDownloadManager;
  }

  public static void injectDownloadHandler(AudioTeaserView instance,
      AudioTeaserDownloadHandler downloadHandler) {
    instance.downloadHandler = downloadHandler;
  }

  public static void injectAudioPlaybackStateRepository(AudioTeaserView instance,
      AudioPlaybackStateRepository audioPlaybackStateRepository) {
    // Each setter overwrites any earlier value, so a second injectMembers call on the same view
    // replaces all eight fields.
    instance.audioPlaybackStateRepository = audioPlaybackStateRepository;
  }
}
