/*
 * Builds BookmarkEventHandler objects for Dagger. The factory keeps a UserService provider and, on
 * each get, pulls a UserService from it and hands it to the constructor.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation;

import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkEventHandler_Factory implements Factory<BookmarkEventHandler> {
  private final Provider<UserService> userServiceProvider;

  public BookmarkEventHandler_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public BookmarkEventHandler get() {
    // The provider is asked again on every call, so whether callers share one UserService depends
    // on how that binding is scoped.
    return newInstance(userServiceProvider.get());
  }

  public static BookmarkEventHandler_Factory create(Provider<UserService> userServiceProvider) {
    return new BookmarkEventHandler_Factory(userServiceProvider);
  }

  public static BookmarkEventHandler newInstance(UserService userService) {
    return new BookmarkEventHandler(userService);
  }
}
