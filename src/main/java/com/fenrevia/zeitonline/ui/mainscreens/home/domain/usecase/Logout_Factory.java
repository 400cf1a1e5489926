/*
 * Builds Logout use-case instances for Dagger from three dependencies: a UserService, a
 * BookmarkRepository and a PushRepository. get() resolves the three providers in that order and
 * passes the results to newInstance, which calls the Logout constructor. create is the static form
 * of this factory's constructor.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase;

import com.fenrevia.zeitonline.push.PushRepository;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Logout_Factory implements Factory<Logout> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<PushRepository> pushRepositoryProvider;

  public Logout_Factory(Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    this.userServiceProvider = userServiceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public Logout get() {
    // Each call returns a new Logout. Because the providers are read here rather than when the
    // factory is built, the factory can exist before its dependencies do.
    return newInstance(userServiceProvider.get(), bookmarkRepositoryProvider.get(), pushRepositoryProvider.get());
  }

  public static Logout_Factory create(Provider<UserService> userServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<PushRepository> pushRepositoryProvider) {
    return new Logout_Factory(userServiceProvider, bookmarkRepositoryProvider, pushRepositoryProvider);
  }

  /**
   * The argument order mirrors the Logout constructor.
   */
  public static Logout newInstance(UserService userService, BookmarkRepository bookmarkRepository,
      PushRepository pushRepository) {
    return new Logout(userService, bookmarkRepository, pushRepository);
  }
}
