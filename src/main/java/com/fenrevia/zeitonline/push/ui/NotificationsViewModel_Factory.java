/*
 * Supplies NotificationsViewModel instances to Dagger. On each request it pulls a bookmark
 * repository, a config repository and an application Context from three providers. The instance
 * method get and the static create both funnel into newInstance, the only place the view model
 * constructor is called. A change to that constructor therefore needs matching edits to
 * newInstance, to get and to the provider fields.
 */
package com.fenrevia.zeitonline.push.ui;

import android.content.Context;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public NotificationsViewModel_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Context> appContextProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * The provider calls must follow the constructor's parameter order: bookmark repository, then
   * config repository, then context. Each call builds a new view model.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance(bookmarkRepositoryProvider.get(), configRepositoryProvider.get(), appContextProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Context> appContextProvider) {
    return new NotificationsViewModel_Factory(bookmarkRepositoryProvider, configRepositoryProvider, appContextProvider);
  }

  public static NotificationsViewModel newInstance(BookmarkRepository bookmarkRepository,
      ConfigRepository configRepository, Context appContext) {
    return new NotificationsViewModel(bookmarkRepository, configRepository, appContext);
  }
}
