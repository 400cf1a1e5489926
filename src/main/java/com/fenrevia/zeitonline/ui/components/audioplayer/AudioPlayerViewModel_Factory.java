/*
 * Builds AudioPlayerViewModel objects from an AudioPlayer and a bookmark repository. get resolves
 * both providers, audio player first, and hands the results to newInstance, which calls the
 * constructor.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer;

import com.fenrevia.zeitonline.ui.bookmark.data.RealBookmarkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerViewModel_Factory implements Factory<AudioPlayerViewModel> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  /**
   * Typed as the concrete RealBookmarkRepository rather than the BookmarkRepository used by
   * BookmarkViewModel_Factory. The graph must therefore hold a binding for that concrete class.
   */
  private final Provider<RealBookmarkRepository> bookmarkRepositoryProvider;

  public AudioPlayerViewModel_Factory(Provider<AudioPlayer> audioPlayerProvider,
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    return newInstance(audioPlayerProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<RealBookmarkRepository> bookmarkRepositoryProvider) {
    return new AudioPlayerViewModel_Factory(audioPlayerProvider, bookmarkRepositoryProvider);
  }

  public static AudioPlayerViewModel newInstance(AudioPlayer audioPlayer,
      RealBookmarkRepository bookmarkRepository) {
    return new AudioPlayerViewModel(audioPlayer, bookmarkRepository);
  }
}
