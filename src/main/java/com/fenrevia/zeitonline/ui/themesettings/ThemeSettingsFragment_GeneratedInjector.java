/*
 * Declares one hook that injects the fields of a theme settings fragment.
 */
package com.fenrevia.zeitonline.ui.themesettings;

public interface ThemeSettingsFragment_GeneratedInjector {
  void injectThemeSettingsFragment(ThemeSettingsFragment themeSettingsFragment);
}
