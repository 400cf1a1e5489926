/*
 * Sets the icon mapper field on a GetHomeTabs that is already built. The value comes either from
 * the stored provider in injectMembers or from the caller of the static injectIconMapper, which
 * the factory uses.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase.tabs;

import com.fenrevia.zeitonline.shared.IconMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetHomeTabs_MembersInjector implements MembersInjector<GetHomeTabs> {
  private final Provider<IconMapper> iconMapperProvider;

  public GetHomeTabs_MembersInjector(Provider<IconMapper> iconMapperProvider) {
    this.iconMapperProvider = iconMapperProvider;
  }

  public static MembersInjector<GetHomeTabs> create(Provider<IconMapper> iconMapperProvider) {
    return new GetHomeTabs_MembersInjector(iconMapperProvider);
  }

  @Override
  public void injectMembers(GetHomeTabs instance) {
    injectIconMapper(instance, iconMapperProvider.get());
  }

  public static void injectIconMapper(GetHomeTabs instance, IconMapper iconMapper) {
    // This is a direct field write, so iconMapper must be visible from this package, and a second
    // call simply replaces the earlier mapper.
    instance.iconMapper = iconMapper;
  }
}
