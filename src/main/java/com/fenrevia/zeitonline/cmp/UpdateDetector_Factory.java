/*
 * Supplies UpdateDetector instances to Dagger: get asks the held provider for UpdatePreferences
 * and passes it to newInstance, which builds a new detector on every call.
 */
package com.fenrevia.zeitonline.cmp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDetector_Factory implements Factory<UpdateDetector> {
  private final Provider<UpdatePreferences> updatePreferencesProvider;

  public UpdateDetector_Factory(Provider<UpdatePreferences> updatePreferencesProvider) {
    this.updatePreferencesProvider = updatePreferencesProvider;
  }

  @Override
  public UpdateDetector get() {
    // The provider is queried on each call rather than at construction, so the preferences are
    // resolved only when a detector is requested.
    return newInstance(updatePreferencesProvider.get());
  }

  public static UpdateDetector_Factory create(
      Provider<UpdatePreferences> updatePreferencesProvider) {
    return new UpdateDetector_Factory(updatePreferencesProvider);
  }

  public static UpdateDetector newInstance(UpdatePreferences updatePreferences) {
    return new UpdateDetector(updatePreferences);
  }
}
