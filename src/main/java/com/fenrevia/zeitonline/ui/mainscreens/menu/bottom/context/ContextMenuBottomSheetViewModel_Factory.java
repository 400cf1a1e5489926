/*
 * Builds ContextMenuBottomSheetViewModel instances from five providers: a bookmark repository, a
 * user service, an audio player, an audio utility and a coroutine scope named appScope. The
 * constructor or create only stores the providers. get resolves each one in turn and passes the
 * results to newInstance, which calls the view model constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.audio.AudioUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ContextMenuBottomSheetViewModel_Factory implements Factory<ContextMenuBottomSheetViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<AudioUtil> audioUtilProvider;

  /**
   * The scope arrives from outside rather than being created by the view model. Work launched in
   * it follows whatever owns that scope.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * Stores the providers without resolving them. Nothing is fetched until get runs.
   */
  public ContextMenuBottomSheetViewModel_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioUtil> audioUtilProvider, Provider<CoroutineScope> appScopeProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.audioUtilProvider = audioUtilProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public ContextMenuBottomSheetViewModel get() {
    // Each get asks all five providers again, in this order. A provider that throws stops
    // construction before any view model exists.
    return newInstance(bookmarkRepositoryProvider.get(), userServiceProvider.get(), audioPlayerProvider.get(), audioUtilProvider.get(), appScopeProvider.get());
  }

  public static ContextMenuBottomSheetViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<UserService> userServiceProvider, Provider<AudioPlayer> audioPlayerProvider,
      Provider<AudioUtil> audioUtilProvider, Provider<CoroutineScope> appScopeProvider) {
    return new ContextMenuBottomSheetViewModel_Factory(bookmarkRepositoryProvider, userServiceProvider, audioPlayerProvider, audioUtilProvider, appScopeProvider);
  }

  /**
   * Argument order mirrors the view model constructor. Adding a dependency means changing the
   * fields, the constructor, create, get and this method together.
   */
  public static ContextMenuBottomSheetViewModel newInstance(
      BookmarkRepository bookmarkRepository, UserService userService, AudioPlayer audioPlayer,
      AudioUtil audioUtil, CoroutineScope appScope) {
    return new ContextMenuBottomSheetViewModel(bookmarkRepository, userService, audioPlayer, audioUtil, appScope);
  }
}
