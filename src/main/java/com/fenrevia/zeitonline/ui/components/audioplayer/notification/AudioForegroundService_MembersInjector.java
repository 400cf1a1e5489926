/*
 * Fills an AudioForegroundService's audioPlayer, userService and context fields from three Dagger
 * providers that are held from construction. Each injectMembers call asks each provider once, in
 * the order audio player, user service, context, and writes the results straight into the
 * service's fields, which must therefore be visible within this package. The static inject methods
 * each set one field, so a caller can supply a single dependency without going through a provider.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.notification;

import android.content.Context;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioForegroundService_MembersInjector implements MembersInjector<AudioForegroundService> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<Context> contextProvider;

  public AudioForegroundService_MembersInjector(
      Provider<AudioPlayer> audioPlayerProvider, Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AudioForegroundService> create(
      Provider<AudioPlayer> audioPlayerProvider, Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    return new AudioForegroundService_MembersInjector(audioPlayerProvider, userServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(AudioForegroundService instance) {
    // A null instance throws a NullPointerException here, after only the audio player provider has
    // been asked.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAudioPlayer(AudioForegroundService instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectUserService(AudioForegroundService instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectContext(AudioForegroundService instance, Context context) {
    instance.context = context;
  }
}
