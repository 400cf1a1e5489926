/*
 * Declares the hook that lets an ArticleActionsXmlWrapper receive its injected fields.
 */
package com.fenrevia.zeitonline.ui.article.actions;

public interface ArticleActionsXmlWrapper_GeneratedInjector {
  void injectArticleActionsXmlWrapper(ArticleActionsXmlWrapper articleActionsXmlWrapper);
}
