/*
 * Fills six fields of an AudioPlayerBigView from Dagger providers captured at construction:
 * bookmarkRepository, userService, audioPlayer, audioManagerTracker, sleeperTimerService and
 * bookmarkEventHandler. injectMembers asks each provider exactly once per call, in that fixed
 * order, and assigns each result directly to the view's field, so those fields must be accessible
 * from this package. Values are stored as the providers return them, and nothing here checks them
 * for null. Each static inject method sets a single field and can be called on its own.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioManagerTracker;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.components.audioplayer.SleeperTimerService;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerBigView_MembersInjector implements MembersInjector<AudioPlayerBigView> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioManagerTracker> audioManagerTrackerProvider;

  private final Provider<SleeperTimerService> sleeperTimerServiceProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  public AudioPlayerBigView_MembersInjector(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider,
      Provider<SleeperTimerService> sleeperTimerServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioManagerTrackerProvider = audioManagerTrackerProvider;
    this.sleeperTimerServiceProvider = sleeperTimerServiceProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector under its MembersInjector
   * interface type.
   */
  public static MembersInjector<AudioPlayerBigView> create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioManagerTracker> audioManagerTrackerProvider,
      Provider<SleeperTimerService> sleeperTimerServiceProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new AudioPlayerBigView_MembersInjector(bookmarkRepositoryProvider, userServiceProvider, audioPlayerProvider, audioManagerTrackerProvider, sleeperTimerServiceProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(AudioPlayerBigView instance) {
    // Each line asks its provider and then assigns the result before the next provider is asked.
    // If bookmarkRepositoryProvider.get() throws, no field of the view is written. If a later
    // provider throws, the fields before it stay set and the remaining fields keep their previous
    // values.
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectAudioManagerTracker(instance, audioManagerTrackerProvider.get());
    injectSleeperTimerService(instance, sleeperTimerServiceProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  public static void injectBookmarkRepository(AudioPlayerBigView instance,
      BookmarkRepository bookmarkRepository) {
    // Overwrites any value already in the field, so calling injectMembers twice replaces all six
    // fields with whatever the providers return on the second call.
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectUserService(AudioPlayerBigView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAudioPlayer(AudioPlayerBigView instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectAudioManagerTracker(AudioPlayerBigView instance,
      AudioManagerTracker audioManagerTracker) {
    instance.audioManagerTracker = audioManagerTracker;
  }

  public static void injectSleeperTimerService(AudioPlayerBigView instance,
      SleeperTimerService sleeperTimerService) {
    instance.sleeperTimerService = sleeperTimerService;
  }

  public static void injectBookmarkEventHandler(AudioPlayerBigView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
