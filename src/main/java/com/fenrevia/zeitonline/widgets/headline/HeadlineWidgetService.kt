/*
 * Supplies the rows of a headline collection widget through a RemoteViewsFactory. On each data-set
 * change the factory makes two blocking calls in turn: it reads the widgets config, finds the
 * entry with id "schlagzeilen", then loads that entry's center page. It drops ad items and keeps
 * at most the first 15 in `data`. getViewAt turns one item into a row with a badge icon, a title,
 * a supertitle and click extras. `data` is the only state the methods share: fetchData replaces it
 * and onDestroy empties it.
 */
package com.fenrevia.zeitonline.widgets.headline

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.URLUtil
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.CenterPageNetworkService
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ConfigService
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigWidgets
import com.fenrevia.zeitonline.util.Util
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@Deprecated("Use Glance instead")
@AndroidEntryPoint(RemoteViewsService::class)
class HeadlineWidgetService : Hilt_HeadlineWidgetService() {
    /**
     * Filled by Hilt before onGetViewFactory runs; each factory receives these instances through
     * its constructor.
     */
    @Inject
    lateinit var centerPageService: CenterPageNetworkService

    @Inject
    lateinit var configService: ConfigService

    public override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return HeadlineRemoteViewsFactory(
                centerPageService = centerPageService,
                configService = configService,
                context = applicationContext,
                intent = intent
        )
    }

    class HeadlineRemoteViewsFactory(
            private val centerPageService: CenterPageNetworkService,
            private val configService: ConfigService,
            val context: Context,
            intent: Intent,
    ) : RemoteViewsService.RemoteViewsFactory {

        /**
         * Replaced only when both fetches succeed, so a missing widget entry, a null body or an
         * exception leaves the previous rows in place.
         */
        var data: List<CenterPageNetworkItem> = listOf()

        override fun onCreate() {
            // Nothing
        }

        /**
         * The collection is re-read through getCount and getViewAt after this returns, so the
         * blocking calls here finish before any row is built.
         */
        override fun onDataSetChanged() {
            fetchData()
        }

        private fun fetchData() {
            try {
                val tempUrl =
                        "${Util.getOrCreateBaseUrl(context)}config/zona-widgets"
                // execute() blocks the calling thread. A null body, as Retrofit gives for a
                // non-success response, makes `widget` null and skips the page fetch.
                val widgets: ConfigWidgets? =
                        configService.getWidgetsConfigCall(tempUrl).execute().body()

                val widget = widgets?.widgets?.find {
                    it.id == "schlagzeilen"
                }

                // An entry with an empty source would yield a bare "cp/" URL, so it is skipped.
                if (widget != null && widget.source.isNotEmpty()) {
                    val centerPageUrl =
                            "${Util.getOrCreateBaseUrl(context)}cp/${widget.source}"
                    val model =
                            centerPageService.getCenterPageCall(centerPageUrl).execute().body() ?: return
                    val cpData = model.items.filter { it.type != AD_TYPE }
                    // For example, 20 non-ad items are cut to the first 15, while 9 items are kept
                    // as they are.
                    data = if (cpData.size > DEFAULT_LIST_SIZE) cpData.subList(0, DEFAULT_LIST_SIZE)
                    else cpData
                }
            } catch (e: Exception) {
                // Network and parsing failures end here and are only logged; the widget keeps
                // showing its last rows.
                Timber.e(e, "Error while taking cp data for widget")
            }
        }

        override fun onDestroy() {
            data = listOf()
        }

        override fun getCount(): Int {
            // Reports one row per fetched item; data holds at most 15 items.
            return data.size
        }

        /**
         * A new RemoteViews is built for every call, so each view property that can vary is set on
         * every path below.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val views = RemoteViews(
                    context.packageName,
                    R.layout.headline_widget_item
            )
            try {
                // An out-of-range position throws here and is caught below, which yields the bare
                // layout.
                val item = data[position]

                val image = item.image
                val baseUrl = image?.baseUrl
                if (baseUrl != null && URLUtil.isValidUrl(baseUrl)) {
                    Util.getUrlWithParamsAndAuth(
                            baseUrl,
                            (item.image)?.fillColor,
                            SQUARE_IMAGE_SIDE,
                            SQUARE_IMAGE_SIDE,
                            "square"
                    )
                }

                val variant = item.badges

                if (!variant.isNullOrEmpty()) {
                    views.setViewVisibility(R.id.widgetHeadlineVariantImageView, View.VISIBLE)

                    // Only the first badge decides the icon; any later badges are ignored.
                    when (variant[0]) {
                        LIVEBLOG -> {
                            views.setImageViewResource(
                                    R.id.widgetHeadlineVariantImageView,
                                    R.drawable.ic_liveblog_red_dot
                            )
                            // Adjust spacing between red dot and articleVariant
                            val spacingInPx = -2
                            // A negative left padding pulls the supertitle closer to the dot; the
                            // Z_PLUS_RED branch keeps the layout's own padding.
                            views.setViewPadding(
                                    R.id.widgetHeadlineVariantTextView,
                                    spacingInPx,
                                    0,
                                    0,
                                    0
                            )
                        }
                        Z_PLUS_RED -> {
                            views.setImageViewResource(
                                    R.id.widgetHeadlineVariantImageView,
                                    R.drawable.ic_zplus_red_widget
                            )
                        }
                        else -> {
                            // An unknown badge is shown the same way as no badge at all.
                            resetHeadlineWithoutLogoBadge(views)
                        }
                    }
                } else {
                    resetHeadlineWithoutLogoBadge(views)
                }

                val title: String? = item.title
                views.setTextViewText(R.id.widgetHeadlineTitleTextView, title)

                val supertitle: String? = item.supertitle
                views.setTextViewText(R.id.widgetHeadlineVariantTextView, supertitle)

                val url = item.url
                val id: String? = item.id
                // setOnClickFillInIntent merges these extras into the collection's click template,
                // so tapping a row carries its article URL and id.
                val intent = Intent()
                intent.putExtra("ArticleUrl", url)
                intent.putExtra("ArticleID", id)
                views.setOnClickFillInIntent(R.id.widgetItemLayout, intent)
            } catch (_: Exception) {
                // Any view properties already set before the failure stay in the returned row.
                return views
            }

            return views
        }

        /**
         * Hides the icon and indents the supertitle by 14 dp in its place.
         */
        private fun resetHeadlineWithoutLogoBadge(views: RemoteViews) {
            // Align the headline with the variant's text start
            views.setViewVisibility(R.id.widgetHeadlineVariantImageView, View.GONE)
            val spacingInPx = 14.dpToPx
            views.setViewPadding(R.id.widgetHeadlineVariantTextView, spacingInPx, 0, 0, 0)
        }

        override fun getLoadingView(): RemoteViews? {
            // Returning null lets the host show its default loading view.
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            // Ids are just row positions, and getCount reports at most 15 rows.
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Passed as both width and height when the image URL is built.
         */
        const val SQUARE_IMAGE_SIDE = "250"
        private const val Z_PLUS_RED = "zplus"
        private const val LIVEBLOG = "liveblog"
        private const val DEFAULT_LIST_SIZE = 15
        const val AD_TYPE = "adplace"
    }
}
