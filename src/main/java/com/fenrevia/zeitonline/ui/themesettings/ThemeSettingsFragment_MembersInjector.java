/*
 * Sets the theme preferences field of a theme settings fragment from a SharedPreferences provider.
 * injectMembers fetches a value from the provider on every call and hands it to the static setter.
 */
package com.fenrevia.zeitonline.ui.themesettings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeSettingsFragment_MembersInjector implements MembersInjector<ThemeSettingsFragment> {
  private final Provider<SharedPreferences> themePreferencesProvider;

  public ThemeSettingsFragment_MembersInjector(
      Provider<SharedPreferences> themePreferencesProvider) {
    this.themePreferencesProvider = themePreferencesProvider;
  }

  public static MembersInjector<ThemeSettingsFragment> create(
      Provider<SharedPreferences> themePreferencesProvider) {
    return new ThemeSettingsFragment_MembersInjector(themePreferencesProvider);
  }

  @Override
  public void injectMembers(ThemeSettingsFragment instance) {
    injectThemePreferences(instance, themePreferencesProvider.get());
  }

  public static void injectThemePreferences(ThemeSettingsFragment instance,
      SharedPreferences themePreferences) {
    // Other code can call this setter directly to swap in different preferences, for example in a
    // test.
    instance.themePreferences = themePreferences;
  }
}
