/*
 * Declares the single method through which an implementing component supplies an
 * AdvertisementView's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement;

public interface AdvertisementView_GeneratedInjector {
  void injectAdvertisementView(AdvertisementView advertisementView);
}
