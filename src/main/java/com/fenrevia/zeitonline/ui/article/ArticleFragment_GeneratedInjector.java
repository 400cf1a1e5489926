/*
 * Declares one method that receives an ArticleFragment for dependency injection.
 */
package com.fenrevia.zeitonline.ui.article;

public interface ArticleFragment_GeneratedInjector {
  void injectArticleFragment(ArticleFragment articleFragment);
}
