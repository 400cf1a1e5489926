/*
 * Sets the userService field of a MenuFooterView that already exists: injectMembers takes a
 * UserService from the provider and hands it to injectUserService, which assigns the field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems;

import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFooterView_MembersInjector implements MembersInjector<MenuFooterView> {
  private final Provider<UserService> userServiceProvider;

  public MenuFooterView_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<MenuFooterView> create(
      Provider<UserService> userServiceProvider) {
    return new MenuFooterView_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(MenuFooterView instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectUserService(MenuFooterView instance, UserService userService) {
    // Plain field assignment, so userService must be reachable from this package and is
    // overwritten if injection runs again.
    instance.userService = userService;
  }
}
