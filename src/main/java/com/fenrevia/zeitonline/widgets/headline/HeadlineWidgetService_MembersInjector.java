/*
 * Fills the center page network service and config service fields of a headline widget service
 * from two providers. A caller builds the injector once through create or the constructor. It then
 * calls injectMembers for each service instance, and that method fetches from both providers and
 * hands the values to the static setters.
 */
package com.fenrevia.zeitonline.widgets.headline;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadlineWidgetService_MembersInjector implements MembersInjector<HeadlineWidgetService> {
  private final Provider<CenterPageNetworkService> centerPageServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  public HeadlineWidgetService_MembersInjector(
      Provider<CenterPageNetworkService> centerPageServiceProvider,
      Provider<ConfigService> configServiceProvider) {
    this.centerPageServiceProvider = centerPageServiceProvider;
    this.configServiceProvider = configServiceProvider;
  }

  public static MembersInjector<HeadlineWidgetService> create(
      Provider<CenterPageNetworkService> centerPageServiceProvider,
      Provider<ConfigService> configServiceProvider) {
    return new HeadlineWidgetService_MembersInjector(centerPageServiceProvider, configServiceProvider);
  }

  @Override
  public void injectMembers(HeadlineWidgetService instance) {
    // The center page service is set before the config service. Each call asks the providers
    // again, so any sharing between service instances depends on how the providers scope their
    // values.
    injectCenterPageService(instance, centerPageServiceProvider.get());
    injectConfigService(instance, configServiceProvider.get());
  }

  public static void injectCenterPageService(HeadlineWidgetService instance,
      CenterPageNetworkService centerPageService) {
    // Plain field writes like this one need the fields to be visible from this package. Other code
    // can call these setters directly to set just one dependency.
    instance.centerPageService = centerPageService;
  }

  public static void injectConfigService(HeadlineWidgetService instance,
      ConfigService configService) {
    instance.configService = configService;
  }
}
