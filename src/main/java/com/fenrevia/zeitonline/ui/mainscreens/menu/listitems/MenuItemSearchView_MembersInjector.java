/*
 * Injects a UserService into the userService field of an already constructed MenuItemSearchView;
 * injectMembers fetches it from the provider and delegates the assignment to the static
 * injectUserService, which other code can also call with a ready instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems;

import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuItemSearchView_MembersInjector implements MembersInjector<MenuItemSearchView> {
  private final Provider<UserService> userServiceProvider;

  public MenuItemSearchView_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<MenuItemSearchView> create(
      Provider<UserService> userServiceProvider) {
    return new MenuItemSearchView_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(MenuItemSearchView instance) {
    // Fetched at injection time rather than when this injector is built, so the provider may hand
    // out a scoped or a fresh object.
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectUserService(MenuItemSearchView instance, UserService userService) {
    instance.userService = userService;
  }
}
