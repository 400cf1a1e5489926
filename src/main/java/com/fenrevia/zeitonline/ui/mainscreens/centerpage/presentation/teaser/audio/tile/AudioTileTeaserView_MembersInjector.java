/*
 * Fills six dependency fields of an AudioTileTeaserView through Dagger's MembersInjector, fed by
 * one javax.inject Provider per dependency. Compared with the AudioTeaserView injector, it has no
 * AudioPlayer or AudioDownloadManager provider, and it sets audioUtil first. A caller creates it
 * once and calls injectMembers per view, while the static setters let a single field be set on its
 * own.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile;

import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.AudioPlaybackStateRepository;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioTileTeaserView_MembersInjector implements MembersInjector<AudioTileTeaserView> {
  /**
   * Stored without null checks, like the other five providers; a null provider surfaces only as a
   * NullPointerException inside injectMembers.
   */
  private final Provider<AudioUtil> audioUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<AudioTeaserDownloadHandler> downloadHandlerProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  private final Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider;

  /**
   * Parameter order starts with audioUtil rather than userService, so calls written for the
   * AudioTeaserView injector's argument order cannot be copied over. The differing types turn such
   * a mismatch into a compile error.
   */
  public AudioTileTeaserView_MembersInjector(Provider<AudioUtil> audioUtilProvider,
      Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    this.audioUtilProvider = audioUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.downloadHandlerProvider = downloadHandlerProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
    this.audioPlaybackStateRepositoryProvider = audioPlaybackStateRepositoryProvider;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<AudioTileTeaserView> create(Provider<AudioUtil> audioUtilProvider,
      Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<AudioTeaserDownloadHandler> downloadHandlerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<AudioPlaybackStateRepository> audioPlaybackStateRepositoryProvider) {
    return new AudioTileTeaserView_MembersInjector(audioUtilProvider, userServiceProvider, superTitleRendererProvider, downloadHandlerProvider, bookmarkEventHandlerProvider, audioPlaybackStateRepositoryProvider);
  }

  @Override
  public void injectMembers(AudioTileTeaserView instance) {
    // Each get is called on every injectMembers call, so whether views share an instance is up to
    // the provider. If one get throws, the fields written earlier in this sequence stay set and
    // the later ones are left untouched.
    injectAudioUtil(instance, audioUtilProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectDownloadHandler(instance, downloadHandlerProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
    injectAudioPlaybackStateRepository(instance, audioPlaybackStateRepositoryProvider.get());
  }

  public static void injectAudioUtil(AudioTileTeaserView instance, AudioUtil audioUtil) {
    // Direct field write, so audioUtil in AudioTileTeaserView must be reachable from this package;
    // null is accepted and stored.
    instance.audioUtil = audioUtil;
  }

  public static void injectUserService(AudioTileTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSuperTitleRenderer(AudioTileTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectDownloadHandler(AudioTileTeaserView instance,
      AudioTeaserDownloadHandler downloadHandler) {
    instance.downloadHandler = downloadHandler;
  }

  public static void injectBookmarkEventHandler(AudioTileTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }

  public static void injectAudioPlaybackStateRepository(AudioTileTeaserView instance,
      AudioPlaybackStateRepository audioPlaybackStateRepository) {
    // Overwrites any previous value, so injecting the same view twice replaces all six fields.
    instance.audioPlaybackStateRepository = audioPlaybackStateRepository;
  }
}
