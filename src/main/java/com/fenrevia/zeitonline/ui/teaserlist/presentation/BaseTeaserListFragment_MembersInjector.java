/*
 * Fills the audio player and user service fields of a teaser list fragment that already exists,
 * for any view model type VM. A caller builds the injector once through create or the constructor,
 * then calls injectMembers for each fragment. The static inject methods set one field directly, so
 * other code can use them without an injector instance.
 */
package com.fenrevia.zeitonline.ui.teaserlist.presentation;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTeaserListFragment_MembersInjector<VM extends BaseTeaserListViewModel> implements MembersInjector<BaseTeaserListFragment<VM>> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<UserService> userServiceProvider;

  public BaseTeaserListFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserService> userServiceProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static <VM extends BaseTeaserListViewModel> MembersInjector<BaseTeaserListFragment<VM>> create(
      Provider<AudioPlayer> audioPlayerProvider, Provider<UserService> userServiceProvider) {
    return new BaseTeaserListFragment_MembersInjector<VM>(audioPlayerProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(BaseTeaserListFragment<VM> instance) {
    // Each call asks both providers again, so whether fragments share one player or service
    // depends on how those providers scope their values. The audio player is set before the user
    // service.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static <VM extends BaseTeaserListViewModel> void injectAudioPlayer(
      BaseTeaserListFragment<VM> instance, AudioPlayer audioPlayer) {
    // Plain field writes like this one need the fields to be visible from this package. A null
    // argument is stored as it is.
    instance.audioPlayer = audioPlayer;
  }

  public static <VM extends BaseTeaserListViewModel> void injectUserService(
      BaseTeaserListFragment<VM> instance, UserService userService) {
    instance.userService = userService;
  }
}
