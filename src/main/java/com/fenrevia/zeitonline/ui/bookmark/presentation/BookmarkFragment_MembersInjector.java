/*
 * Fills the audioPlayer and userService fields of a BookmarkFragment. injectMembers draws one
 * value from each stored provider and passes it to a static setter. The static setters can also be
 * called directly with values already in hand.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkFragment_MembersInjector implements MembersInjector<BookmarkFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<UserService> userServiceProvider;

  public BookmarkFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserService> userServiceProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<BookmarkFragment> create(Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserService> userServiceProvider) {
    return new BookmarkFragment_MembersInjector(audioPlayerProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(BookmarkFragment instance) {
    // The audio player is set before the user service. Each call draws a fresh value from its
    // provider, so scoping decides whether instances are shared.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectAudioPlayer(BookmarkFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectUserService(BookmarkFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
