/*
 * Builds FollowingsBottomSheetViewModel objects on request: the factory keeps four providers, and
 * each get() reads one value from every provider and passes them through newInstance to the view
 * model constructor. create() wraps a set of providers in a new factory, while newInstance serves
 * callers that already hold the four dependencies. The class keeps no other state, so whether
 * repositories or the scope are shared across view models depends only on how each provider is
 * bound.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings;

import com.fenrevia.zeitonline.push.PushRepository;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FollowingsBottomSheetViewModel_Factory implements Factory<FollowingsBottomSheetViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Scope passed to the view model as appScope; its lifetime is whatever the binding behind this
   * provider gives it.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  public FollowingsBottomSheetViewModel_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public FollowingsBottomSheetViewModel get() {
    // Each call builds a new view model and reads every provider again; nothing here caches the
    // result.
    return newInstance(bookmarkRepositoryProvider.get(), pushRepositoryProvider.get(), configRepositoryProvider.get(), appScopeProvider.get());
  }

  public static FollowingsBottomSheetViewModel_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new FollowingsBottomSheetViewModel_Factory(bookmarkRepositoryProvider, pushRepositoryProvider, configRepositoryProvider, appScopeProvider);
  }

  public static FollowingsBottomSheetViewModel newInstance(
      BookmarkRepository bookmarkRepository, PushRepository pushRepository,
      ConfigRepository configRepository, CoroutineScope appScope) {
    return new FollowingsBottomSheetViewModel(bookmarkRepository, pushRepository, configRepository, appScope);
  }
}
