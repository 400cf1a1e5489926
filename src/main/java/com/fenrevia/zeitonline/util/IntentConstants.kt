/*
 * String keys shared by the senders and receivers of intents, for actions and extras. Their values
 * differ in case and wording from the constant names, so always use the constants.
 */
package com.fenrevia.zeitonline.util

class IntentConstants {
    companion object {
        const val OPEN_ARTICLE_ACTION = "openArticle"
        const val OPEN_HEADLINES_TEASER_ACTION = "openHeadlinesTeaser"

        const val RELOAD_DATA_ACTION = "reloadDataAction"
        const val EXTRA_WIDGET_ID = "widgetId"
        const val EXTRA_WIDGET_SIZE = "widgetSize"
        const val EXTRA_ITEM_URL = "ArticleUrl"
        const val EXTRA_ITEM_ID = "ArticleID"

        const val WIDGET_TITLE = "widgetTitle"

        const val HEADLINE_WIDGET_SOURCE = "widgetHeadlineSource"
    }
}
