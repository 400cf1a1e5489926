/*
 * Fills two fields of an existing CenterPagePagerFragment: the theme SharedPreferences and the
 * OfflineConfigManager. injectMembers resolves each provider and writes the values through the
 * static inject methods, which assign the fields directly. Each static method can also be called
 * alone to set one field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start;

import android.content.SharedPreferences;

import com.fenrevia.zeitonline.offline.data.manager.OfflineConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CenterPagePagerFragment_MembersInjector implements MembersInjector<CenterPagePagerFragment> {
  private final Provider<SharedPreferences> themePreferencesProvider;

  private final Provider<OfflineConfigManager> offlineConfigManagerProvider;

  public CenterPagePagerFragment_MembersInjector(
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<OfflineConfigManager> offlineConfigManagerProvider) {
    this.themePreferencesProvider = themePreferencesProvider;
    this.offlineConfigManagerProvider = offlineConfigManagerProvider;
  }

  public static MembersInjector<CenterPagePagerFragment> create(
      Provider<SharedPreferences> themePreferencesProvider,
      Provider<OfflineConfigManager> offlineConfigManagerProvider) {
    return new CenterPagePagerFragment_MembersInjector(themePreferencesProvider, offlineConfigManagerProvider);
  }

  /**
   * Must run after the fragment is constructed and before any code reads either field, or that
   * field is still null. The preferences field is set before the config manager.
   */
  @Override
  public void injectMembers(CenterPagePagerFragment instance) {
    injectThemePreferences(instance, themePreferencesProvider.get());
    injectOfflineConfigManager(instance, offlineConfigManagerProvider.get());
  }

  public static void injectThemePreferences(CenterPagePagerFragment instance,
      SharedPreferences themePreferences) {
    // Because this class writes the field directly from outside, themePreferences cannot be
    // private in CenterPagePagerFragment.
    instance.themePreferences = themePreferences;
  }

  public static void injectOfflineConfigManager(CenterPagePagerFragment instance,
      OfflineConfigManager offlineConfigManager) {
    instance.offlineConfigManager = offlineConfigManager;
  }
}
