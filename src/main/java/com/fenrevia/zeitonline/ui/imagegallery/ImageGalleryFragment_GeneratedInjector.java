/*
 * Declares the one method that fills in an ImageGalleryFragment's dependencies.
 */
package com.fenrevia.zeitonline.ui.imagegallery;

public interface ImageGalleryFragment_GeneratedInjector {
  void injectImageGalleryFragment(ImageGalleryFragment imageGalleryFragment);
}
