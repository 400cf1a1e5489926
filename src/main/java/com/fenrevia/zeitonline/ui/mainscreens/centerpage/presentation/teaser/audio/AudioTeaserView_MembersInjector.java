/*
 * Fills the five dependency fields of an AudioTeaserView from Dagger providers held since
 * construction. Each call to injectMembers asks every provider for a value with get() and hands it
 * to a static setter, so whether views share an instance depends on each provider's binding. The
 * static setters can also be called alone to set one field with a value obtained elsewhere.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio;

import com.fenrevia.zeitonline.shared.web.WebInterface;
import com.fenrevia.zeitonline.ui.bookmark.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTeaserView_MembersInjector implements MembersInjector<AudioTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<WebInterface> webInterfaceProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  /**
   * Keeps the providers as given, without null checks; a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public AudioTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<WebInterface> webInterfaceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.webInterfaceProvider = webInterfaceProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same five providers in the same
   * order.
   */
  public static MembersInjector<AudioTeaserView> create(Provider<UserService> userServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider, Provider<WebInterface> webInterfaceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new AudioTeaserView_MembersInjector(userServiceProvider, audioPlayerProvider, webInterfaceProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  /**
   * Sets user service, audio player, web interface, supertitle renderer and bookmark handler in
   * that order; a null instance throws at the first assignment, after the first provider has
   * already been asked for its value.
   */
  @Override
  public void injectMembers(AudioTeaserView instance) {
    injectUserService(instance, userServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectWebInterface(instance, webInterfaceProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  public static void injectUserService(AudioTeaserView instance, UserService userService) {
    // Writes the field directly, so it must be visible in this package; the value is stored as is,
    // null included.
    instance.userService = userService;
  }

  public static void injectAudioPlayer(AudioTeaserView instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectWebInterface(AudioTeaserView instance, WebInterface webInterface) {
    instance.webInterface = webInterface;
  }

  public static void injectSuperTitleRenderer(AudioTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(AudioTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
