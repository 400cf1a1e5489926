/*
 * Fills the five dependency fields of an AudioPosterTeaserView, covering user, bookmark, playback
 * state, audio and download handling, from providers held by one injector. The constructor and
 * create only store the providers. Each injectMembers call then takes one value from every
 * provider and passes it to a static setter that writes the view's field directly. Because the
 * fields are written from outside the view's class, they must be accessible within this package,
 * and each setter can be used alone to set one field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster;

import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPosterTeaserView_MembersInjector implements MembersInjector<AudioPosterTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  private final Provider<AudioUtil> audioUtilProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  /**
   * Stores the five providers without calling them, so a provider that cannot yet supply a value
   * causes no failure here; any such failure only surfaces when injectMembers runs.
   */
  public AudioPosterTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<AudioUtil> audioUtilProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
    this.audioUtilProvider = audioUtilProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
  }

  public static MembersInjector<AudioPosterTeaserView> create(
      Provider<UserService> userServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider,
      Provider<AudioUtil> audioUtilProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider) {
    return new AudioPosterTeaserView_MembersInjector(userServiceProvider, bookmarkEventHandlerProvider, audioPlaybackStateRepositoryProvider, audioUtilProvider, downloadHandlerProvider);
  }

  /**
   * Values are fetched and assigned in declaration order, one provider call each. If a provider
   * throws, the fields set before it stay assigned and the later fields keep their prior values.
   */
  @Override
  public void injectMembers(AudioPosterTeaserView instance) {
    injectUserService(instance, userServiceProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
    injectAudioPlaybackStateRepository(instance, audioPlaybackStateRepositoryProvider.get());
    injectAudioUtil(instance, audioUtilProvider.get());
    injectDownloadHandler(instance, downloadHandlerProvider.get());
  }

  public static void injectUserService(AudioPosterTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBookmarkEventHandler(AudioPosterTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }

  public static void injectAudioPlaybackStateRepository(AudioPosterTeaserView instance,
      AudioPlaybackStateRepository audioPlaybackStateRepository) {
    instance.audioPlaybackStateRepository = audioPlaybackStateRepository;
  }

  public static void injectAudioUtil(AudioPosterTeaserView instance, AudioUtil audioUtil) {
    instance.audioUtil = audioUtil;
  }

  /**
   * Plain assignment with no null check; calling it again replaces the earlier handler.
   */
  public static void injectDownloadHandler(AudioPosterTeaserView instance,
      AudioTeaserDownloadHandler downloadHandler) {
    instance.downloadHandler = downloadHandler;
  }
}
