package com.fenrevia.zeitonline.ui.mainscreens.home.domain.model

/**
 * One page of a center-page tab's pager: a native teaser list or a web page. refreshSnackbar says
 * whether the page offers the refresh snackbar when its content is old.
 */
sealed class ResortSectionItem {
    abstract val id: String
    abstract val title: String?
    abstract val url: String?
    abstract val refreshSnackbar: Boolean

    /**
     * source is the center page id the teaser list loads.
     */
    data class Native(
        override val id: String,
        val source: String?,
        override val title: String?,
        override val url: String?,
        override val refreshSnackbar: Boolean
    ) : ResortSectionItem()

    data class Web(
        override val id: String,
        override val title: String?,
        override val url: String?,
        override val refreshSnackbar: Boolean
    ) : ResortSectionItem()
}
