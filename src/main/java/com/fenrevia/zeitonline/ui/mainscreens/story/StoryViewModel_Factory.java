/*
 * Builds StoryViewModel objects from six dependencies: a GetCenterPageTeaser, a UserService, an
 * Android Context, a BookmarkRepository, an AudioPlayer and a ConsentManager. The factory keeps
 * one provider per dependency; get() reads all six and passes them through newInstance to the
 * constructor, while create() wraps a set of providers in a new factory. No state beyond the
 * providers is kept, so each get() produces a separate view model.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

import android.content.Context;

import com.fenrevia.zeitonline.cmp.ConsentManager;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.GetCenterPageTeaser;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryViewModel_Factory implements Factory<StoryViewModel> {
  private final Provider<GetCenterPageTeaser> getCenterPageTeaserProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * The Context reaches the view model unchanged; which Context it is, application or otherwise,
   * is decided by the binding behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Same AudioPlayer type that StoryFragment_MembersInjector injects into the fragment, so view
   * model and fragment share a player only if AudioPlayer is bound as a single instance.
   */
  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  public StoryViewModel_Factory(Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<ConsentManager> consentManagerProvider) {
    this.getCenterPageTeaserProvider = getCenterPageTeaserProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  @Override
  public StoryViewModel get() {
    // Providers are read left to right in constructor order, one value each, so a provider that
    // throws stops construction before the later ones are queried.
    return newInstance(getCenterPageTeaserProvider.get(), userServiceProvider.get(), contextProvider.get(), bookmarkRepositoryProvider.get(), audioPlayerProvider.get(), consentManagerProvider.get());
  }

  public static StoryViewModel_Factory create(
      Provider<GetCenterPageTeaser> getCenterPageTeaserProvider,
      Provider<UserService> userServiceProvider, Provider<Context> contextProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<ConsentManager> consentManagerProvider) {
    return new StoryViewModel_Factory(getCenterPageTeaserProvider, userServiceProvider, contextProvider, bookmarkRepositoryProvider, audioPlayerProvider, consentManagerProvider);
  }

  public static StoryViewModel newInstance(GetCenterPageTeaser getCenterPageTeaser,
      UserService userService, Context context, BookmarkRepository bookmarkRepository,
      AudioPlayer audioPlayer, ConsentManager consentManager) {
    return new StoryViewModel(getCenterPageTeaser, userService, context, bookmarkRepository, audioPlayer, consentManager);
  }
}
