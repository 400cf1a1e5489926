/*
 * Builds a GetHomeTabs for Dagger in two steps. First it passes the tabs repository and the
 * content type mapper to the constructor. Then it sets the icon mapper field through
 * GetHomeTabs_MembersInjector. Every get call asks all three providers for a value, so whether
 * these parts are shared between instances depends on how those providers are bound.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs;

import com.fenrevia.zeitonline.shared.IconMapper;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.HomeTabsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeTabs_Factory implements Factory<GetHomeTabs> {
  private final Provider<HomeTabsRepository> homeTabsRepositoryProvider;

  private final Provider<TabContentTypeMapper> contentTypeMapperProvider;

  private final Provider<IconMapper> iconMapperProvider;

  public GetHomeTabs_Factory(Provider<HomeTabsRepository> homeTabsRepositoryProvider,
      Provider<TabContentTypeMapper> contentTypeMapperProvider,
      Provider<IconMapper> iconMapperProvider) {
    this.homeTabsRepositoryProvider = homeTabsRepositoryProvider;
    this.contentTypeMapperProvider = contentTypeMapperProvider;
    this.iconMapperProvider = iconMapperProvider;
  }

  @Override
  public GetHomeTabs get() {
    // The constructor returns before the icon mapper is assigned, so GetHomeTabs cannot use
    // iconMapper inside its own constructor.
    GetHomeTabs instance = newInstance(homeTabsRepositoryProvider.get(), contentTypeMapperProvider.get());
    GetHomeTabs_MembersInjector.injectIconMapper(instance, iconMapperProvider.get());
    return instance;
  }

  public static GetHomeTabs_Factory create(
      Provider<HomeTabsRepository> homeTabsRepositoryProvider,
      Provider<TabContentTypeMapper> contentTypeMapperProvider,
      Provider<IconMapper> iconMapperProvider) {
    return new GetHomeTabs_Factory(homeTabsRepositoryProvider, contentTypeMapperProvider, iconMapperProvider);
  }

  /**
   * Constructor-only path: an instance made here has no icon mapper until injectIconMapper is
   * called on it.
   */
  public static GetHomeTabs newInstance(HomeTabsRepository homeTabsRepository,
      TabContentTypeMapper contentTypeMapper) {
    return new GetHomeTabs(homeTabsRepository, contentTypeMapper);
  }
}
