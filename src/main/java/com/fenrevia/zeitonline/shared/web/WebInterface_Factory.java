/*
 * Builds WebInterface objects from an audio player, a bookmark repository and an AirshipHelper
 * supplied by Dagger providers. create() wraps the three providers. Each get() reads all three and
 * passes the values to newInstance, which calls the WebInterface constructor, so every get() call
 * returns a newly built object. Code that already holds the three values can call newInstance
 * directly.
 */
package com.fenrevia.zeitonline.shared.web;

import com.fenrevia.zeitonline.push.utils.AirshipHelper;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebInterface_Factory implements Factory<WebInterface> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<AirshipHelper> airshipHelperProvider;

  public WebInterface_Factory(Provider<AudioPlayer> audioPlayerProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AirshipHelper> airshipHelperProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.airshipHelperProvider = airshipHelperProvider;
  }

  @Override
  public WebInterface get() {
    return newInstance(audioPlayerProvider.get(), bookmarkRepositoryProvider.get(), airshipHelperProvider.get());
  }

  public static WebInterface_Factory create(Provider<AudioPlayer> audioPlayerProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AirshipHelper> airshipHelperProvider) {
    return new WebInterface_Factory(audioPlayerProvider, bookmarkRepositoryProvider, airshipHelperProvider);
  }

  /**
   * Argument order matches the WebInterface constructor: audio player, bookmark repository, then
   * AirshipHelper.
   */
  public static WebInterface newInstance(AudioPlayer audioPlayer,
      BookmarkRepository bookmarkRepository, AirshipHelper airshipHelper) {
    return new WebInterface(audioPlayer, bookmarkRepository, airshipHelper);
  }
}
