/*
 * Builds a TabContentTypeMapper by constructor injection alone, passing it a MenuSectionMapper.
 * GetHomeTabs_Factory in turn hands this mapper to GetHomeTabs, and no field injection step
 * follows here.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabContentTypeMapper_Factory implements Factory<TabContentTypeMapper> {
  private final Provider<MenuSectionMapper> menuSectionMapperProvider;

  public TabContentTypeMapper_Factory(Provider<MenuSectionMapper> menuSectionMapperProvider) {
    this.menuSectionMapperProvider = menuSectionMapperProvider;
  }

  @Override
  public TabContentTypeMapper get() {
    // The provider is called afresh on every get, so each mapper may receive its own
    // MenuSectionMapper unless that provider is scoped.
    return newInstance(menuSectionMapperProvider.get());
  }

  public static TabContentTypeMapper_Factory create(
      Provider<MenuSectionMapper> menuSectionMapperProvider) {
    return new TabContentTypeMapper_Factory(menuSectionMapperProvider);
  }

  public static TabContentTypeMapper newInstance(MenuSectionMapper menuSectionMapper) {
    return new TabContentTypeMapper(menuSectionMapper);
  }
}
