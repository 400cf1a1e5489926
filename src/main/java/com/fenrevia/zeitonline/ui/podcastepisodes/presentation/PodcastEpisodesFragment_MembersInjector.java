/*
 * Fills the audioPlayer and userService fields of an existing PodcastEpisodesFragment. create
 * stores one provider per field. injectMembers pulls a value from each provider and assigns it
 * through the matching static inject method.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PodcastEpisodesFragment_MembersInjector implements MembersInjector<PodcastEpisodesFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<UserService> userServiceProvider;

  private PodcastEpisodesFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserService> userServiceProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<PodcastEpisodesFragment> create(
      Provider<AudioPlayer> audioPlayerProvider, Provider<UserService> userServiceProvider) {
    return new PodcastEpisodesFragment_MembersInjector(audioPlayerProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(PodcastEpisodesFragment instance) {
    // The audio player is assigned before the user service, and each provider is asked again on
    // every injectMembers call.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Writes the fragment field directly, so that field cannot be private; no null check is made on
   * the value.
   */
  public static void injectAudioPlayer(PodcastEpisodesFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectUserService(PodcastEpisodesFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
