/*
 * Creates a MenuSectionMapper with its no-argument constructor and then sets its icon mapper field
 * through MenuSectionMapper_MembersInjector. As a result, every instance returned from get already
 * has the mapper assigned.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs;

import com.fenrevia.zeitonline.shared.IconMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuSectionMapper_Factory implements Factory<MenuSectionMapper> {
  private final Provider<IconMapper> iconMapperProvider;

  public MenuSectionMapper_Factory(Provider<IconMapper> iconMapperProvider) {
    this.iconMapperProvider = iconMapperProvider;
  }

  @Override
  public MenuSectionMapper get() {
    MenuSectionMapper instance = newInstance();
    MenuSectionMapper_MembersInjector.injectIconMapper(instance, iconMapperProvider.get());
    return instance;
  }

  public static MenuSectionMapper_Factory create(Provider<IconMapper> iconMapperProvider) {
    return new MenuSectionMapper_Factory(iconMapperProvider);
  }

  /**
   * Returns an instance whose iconMapper is still unassigned, so callers of this method must
   * inject it themselves.
   */
  public static MenuSectionMapper newInstance() {
    return new MenuSectionMapper();
  }
}
