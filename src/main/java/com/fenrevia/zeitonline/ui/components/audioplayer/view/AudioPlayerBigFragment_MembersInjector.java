/*
 * Sets five fields on an AudioPlayerBigFragment: a bookmark repository, a user service, an audio
 * player, a web interface and an audio utility. create keeps one provider per field. injectMembers
 * resolves the providers and writes each value through its own static setter, and each setter can
 * also be called alone with a ready value. The setters assign the fields directly, so those fields
 * cannot be private and must be reachable from this package.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view;

import com.fenrevia.zeitonline.shared.web.WebInterface;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the five injected fields of an AudioPlayerBigFragment that already exists. The fragment is
 * never constructed here.
 */
public final class AudioPlayerBigFragment_MembersInjector implements MembersInjector<AudioPlayerBigFragment> {
  /**
   * Providers are stored unresolved, so no dependency is looked up until injectMembers runs.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<WebInterface> webInterfaceProvider;

  private final Provider<AudioUtil> audioUtilProvider;

  public AudioPlayerBigFragment_MembersInjector(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<WebInterface> webInterfaceProvider, Provider<AudioUtil> audioUtilProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.webInterfaceProvider = webInterfaceProvider;
    this.audioUtilProvider = audioUtilProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the injectMembers
   * method of that interface.
   */
  public static MembersInjector<AudioPlayerBigFragment> create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<WebInterface> webInterfaceProvider, Provider<AudioUtil> audioUtilProvider) {
    return new AudioPlayerBigFragment_MembersInjector(bookmarkRepositoryProvider, userServiceProvider, audioPlayerProvider, webInterfaceProvider, audioUtilProvider);
  }

  @Override
  public void injectMembers(AudioPlayerBigFragment instance) {
    // Each provider is resolved once per call, in field order. Calling this again replaces all
    // five fields with newly resolved values.
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    // If a provider throws here or below, fields assigned by the earlier lines stay set and the
    // later fields keep whatever value they held before.
    injectUserService(instance, userServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectWebInterface(instance, webInterfaceProvider.get());
    injectAudioUtil(instance, audioUtilProvider.get());
  }

  public static void injectBookmarkRepository(AudioPlayerBigFragment instance,
      BookmarkRepository bookmarkRepository) {
    // A plain field write with no null check, so a null value is stored exactly as given.
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectUserService(AudioPlayerBigFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAudioPlayer(AudioPlayerBigFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectWebInterface(AudioPlayerBigFragment instance,
      WebInterface webInterface) {
    instance.webInterface = webInterface;
  }

  public static void injectAudioUtil(AudioPlayerBigFragment instance, AudioUtil audioUtil) {
    // Public and static like the other four setters, so this one field can be set without
    // resolving any provider.
    instance.audioUtil = audioUtil;
  }
}
