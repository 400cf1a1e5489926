/*
 * Fills a BottomMenuFragment's four dependency fields from Dagger providers. The four providers
 * are taken once, through the constructor or create, and injectMembers asks each one for a value
 * with get and writes it into the matching field of the given fragment. Each static inject method
 * sets one field and can also be called alone with a ready value.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomMenuFragment_MembersInjector implements MembersInjector<BottomMenuFragment> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  public BottomMenuFragment_MembersInjector(Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BottomMenuFragment> create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new BottomMenuFragment_MembersInjector(bookmarkRepositoryProvider, userServiceProvider, audioPlayerProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(BottomMenuFragment instance) {
    // Each provider is asked on every call, so injecting two fragments calls each provider twice;
    // whether both fragments share an object depends on the provider.
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  public static void injectBookmarkRepository(BottomMenuFragment instance,
      BookmarkRepository bookmarkRepository) {
    // The field is written directly, so it must be visible within this package; there is no null
    // check, so a null value is stored as it is.
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectUserService(BottomMenuFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAudioPlayer(BottomMenuFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectBookmarkEventHandler(BottomMenuFragment instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
