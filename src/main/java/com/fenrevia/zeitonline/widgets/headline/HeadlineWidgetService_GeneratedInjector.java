/*
 * Declares one hook that injects the fields of a headline widget service.
 */
package com.fenrevia.zeitonline.widgets.headline;

public interface HeadlineWidgetService_GeneratedInjector {
  void injectHeadlineWidgetService(HeadlineWidgetService headlineWidgetService);
}
