/*
 * Declares the single method that injects dependencies into a FontSizeSettingsFragment.
 */
package com.fenrevia.zeitonline.fontsettings;

public interface FontSizeSettingsFragment_GeneratedInjector {
  void injectFontSizeSettingsFragment(FontSizeSettingsFragment fontSizeSettingsFragment);
}
