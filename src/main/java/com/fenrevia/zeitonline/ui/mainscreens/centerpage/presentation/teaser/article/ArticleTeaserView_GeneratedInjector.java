/*
 * Declares the single method through which an implementing component supplies an
 * ArticleTeaserView's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article;

public interface ArticleTeaserView_GeneratedInjector {
  void injectArticleTeaserView(ArticleTeaserView articleTeaserView);
}
