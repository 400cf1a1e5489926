/*
 * Declares one method, taking a CarouselTeaserView, for filling its injected fields.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel;

public interface CarouselTeaserView_GeneratedInjector {
  void injectCarouselTeaserView(CarouselTeaserView carouselTeaserView);
}
