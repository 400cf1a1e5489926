/*
 * Fills the icon mapper field of a MenuSectionMapper that was built elsewhere. The value comes
 * from the stored provider in injectMembers or is passed directly to the static injectIconMapper.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs;

import com.fenrevia.zeitonline.shared.IconMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuSectionMapper_MembersInjector implements MembersInjector<MenuSectionMapper> {
  private final Provider<IconMapper> iconMapperProvider;

  public MenuSectionMapper_MembersInjector(Provider<IconMapper> iconMapperProvider) {
    this.iconMapperProvider = iconMapperProvider;
  }

  public static MembersInjector<MenuSectionMapper> create(
      Provider<IconMapper> iconMapperProvider) {
    return new MenuSectionMapper_MembersInjector(iconMapperProvider);
  }

  @Override
  public void injectMembers(MenuSectionMapper instance) {
    injectIconMapper(instance, iconMapperProvider.get());
  }

  public static void injectIconMapper(MenuSectionMapper instance, IconMapper iconMapper) {
    // Writes the field directly, which requires iconMapper to be reachable from this package;
    // there is no null check, and calling again overwrites the value.
    instance.iconMapper = iconMapper;
  }
}
