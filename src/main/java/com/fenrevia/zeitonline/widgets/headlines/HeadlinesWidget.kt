/*
 * Draws a home-screen headlines widget with Glance from the GenericNewsWidgetState that
 * HeadlinesWidgetStateDefinition provides. provideGlance reads that state and shows one of two
 * layouts: a header with two skeleton rows while loading or when there are no articles, or a
 * header above a scrolling list of article rows with fading strips laid over both list edges. The
 * header, and each row, start HomeActivity with an intent action and extras that name the widget,
 * its size class and the source or article to open, and the header's refresh button runs
 * RefreshActionCallback. The nested receiver gives the shared base receiver this widget, the same
 * state definition, the "schlagzeilen" id and a worker class and tag.
 */
package com.fenrevia.zeitonline.widgets.headlines

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.Text
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.widgets.shared.BaseNewsWidgetReceiver
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

@SuppressLint("RestrictedApi")
@Suppress("RestrictedApi")
class HeadlinesWidget : GlanceAppWidget() {
    /**
     * HeadlinesWidgetReceiver declares this same definition, so the widget and its receiver work
     * on one state type and store.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = HeadlinesWidgetStateDefinition

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {
        // Reading currentState inside provideContent means the content is composed again with the
        // new value whenever the widget state is updated.
        provideContent {
            val state = currentState<GenericNewsWidgetState>()
            HeadlinesWidgetContent(state)
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun HeadlinesWidgetContent(state: GenericNewsWidgetState) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(
                    start = 18.dp,
                    top = VERTICAL_PADDING.dp,
                    end = 18.dp
                )
                .background(GlanceColors.background0)
        ) {
            // The loading flag wins even when articles are present, and a finished load with an
            // empty list shows the same skeleton, so there is no separate "no headlines" view.
            if (state.isLoading || state.articles.isEmpty()) {
                EmptyHeadlinesWidgetContent()
            } else {
                HeadlinesWidgetHeader(state)
                Box(modifier = GlanceModifier.fillMaxSize()) {
                    LazyColumn(modifier = GlanceModifier.fillMaxSize()) {
                        // Rows are built by index so the first and last can get extra spacers;
                        // with a single article that row gets both the 10dp top gap and the bottom
                        // gap.
                        items(count = state.articles.size) { index ->
                            Column {
                                if (index == 0) Spacer(modifier = GlanceModifier.height(10.dp))

                                ArticleItem(
                                    article = state.articles[index],
                                    modifier = GlanceModifier.fillMaxWidth(), size = state.articles.size
                                )
                                // The outer Column pads only start, top and end, so this spacer
                                // gives the list its bottom margin inside the scrolling area.
                                if (index == state.articles.size - 1) Spacer(modifier = GlanceModifier.height(VERTICAL_PADDING.dp))

                            }
                        }
                    }
                    // Box stacks its children in order, so these two columns come after the
                    // LazyColumn and sit on top of it, pinning a fade strip to the top and another
                    // to the bottom.
                    Column(
                        verticalAlignment = Alignment.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = GlanceModifier.fillMaxSize()
                    ) { FadingEdge() }
                    Column(
                        verticalAlignment = Alignment.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = GlanceModifier.fillMaxSize()
                    ) { FadingEdge(isTop = false) }
                }
            }
        }
    }

    @Composable
    internal fun EmptyHeadlinesWidgetContent() {
        // Shared by the loading and empty states; the header here gets no state, so its click
        // intent has no source extras.
        Column(modifier = GlanceModifier.fillMaxSize().padding(vertical = 8.dp)) {
            HeadlinesWidgetHeader()
            Column(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                // Each skeleton Box takes an equal defaultWeight share of the height left under
                // the header, so the two placeholders split it in half.
                repeat(2) {
                    Box(
                        modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                        contentAlignment = Alignment.TopStart
                    ) { SkeletonArticleItem() }
                }
            }
        }
    }
    @Composable
     private fun SkeletonArticleItem() {
              Row(
                    modifier = GlanceModifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) { TitleSkeletonRow() }
            }

    // Fading strip drawn over the list's top edge, or its bottom edge when isTop is false.
    @Composable
    private fun ColumnScope.FadingEdge(isTop: Boolean = true) {
        if (isTop) ComposableSingletonsHeadlinesWidgetKt.topFadingEdge(this) else ComposableSingletonsHeadlinesWidgetKt.bottomFadingEdge(this)
    }

    // Placeholder for one headline row: image square and two text bars.
    @Composable
    private fun RowScope.TitleSkeletonRow() {
        ComposableSingletonsHeadlinesWidgetKt.placeholderRow(this)
    }
            
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun HeadlinesWidgetHeader(state: GenericNewsWidgetState? = null) {
        val context = LocalContext.current
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so ic_z is used in dark
        // mode and ic_z_black in any other mode, including an undefined one.
        val logoResource = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) R.drawable.ic_z else R.drawable.ic_z_black

        // Get the current headline source (first article's source) to pass to activity
        val currentSource = state?.articles?.firstOrNull()?.source

        // Pass the source to HomeActivity when the header is clicked
        val widgetIntent = Intent(context, HomeActivity::class.java).apply {
            // Extras and the "openHeadlinesTeaser" action are only set when a source exists; a
            // null state, an empty list or a null source on the first article falls through to the
            // run branch.
            currentSource?.let {
                putExtra("widgetHeadlineSource", it)
                putExtra("widgetTitle", "Schlagzeilen")
                putExtra("widgetId", "schlagzeilen")
                // The size class comes from the stored height: 250 gives "M", 251 gives "L". This
                // differs from ArticleItem, which decides by article count.
                putExtra("widgetSize", state?.let { s -> if (s.height <= 250f) "M" else "L" })
                action = "openHeadlinesTeaser"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } ?: run {
                // Without a source, the header only launches HomeActivity, clearing any existing
                // task instead of adding the teaser extras.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth().clickable(actionStartActivity(widgetIntent)),verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Schlagzeilen", style = GlanceTextStyles.gothicBold)
    
            Spacer(modifier = GlanceModifier.width(6.dp))
    
            // The refresh button has its own clickable inside the clickable header row, so a tap
            // on it runs RefreshActionCallback rather than the header's activity intent.
            Box(
                modifier = GlanceModifier.padding(vertical = 4.dp).size(24.dp).clickable(actionRunCallback<RefreshActionCallback>()).cornerRadius(16.dp),contentAlignment = Alignment.Center) {
                Image(
                    provider = ImageProvider(R.drawable.ic_refresh),
                    contentDescription = "Aktualisieren",
                    modifier = GlanceModifier.padding(4.dp).size(16.dp)
                )
            }
    
            // The weighted spacer takes all free width, which pushes the logo to the far end of
            // the row.
            Spacer(modifier = GlanceModifier.defaultWeight())
    
            Image(
                provider = ImageProvider(logoResource),
                contentDescription = "Example News Logo",
                modifier = GlanceModifier.size(width = 16.dp, height = 20.dp)
            )
        }
    }
    
    
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun ArticleItem(article: WidgetArticleData, modifier: GlanceModifier, size: Int) {
        val context = LocalContext.current
        // The intent is built fresh for each article, so each row's click carries that article's
        // URL and uuid to HomeActivity under the "openArticle" action.
        Row(modifier = modifier.fillMaxWidth()
                    .background(GlanceColors.background0)
                    .padding(vertical = 4.dp)
                    .clickable(actionStartActivity(Intent(context, HomeActivity::class.java).apply {
                            action = "openArticle"
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("ArticleUrl", article.articleUrl)
                            putExtra("ArticleID", article.uuid)
                            putExtra("widgetId", "schlagzeilen")
                            // Size here depends on how many articles are in the list: 3 articles
                            // give "L" and 2 give "M".
                            putExtra("widgetSize", if (size > 2) "L" else "M")
                        })
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted column takes the row's full width, and maxLines limits the topic to
                // one line and the title to two, so long text does not grow the row.
                Column(modifier = GlanceModifier.defaultWeight()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The premium badge and its 4dp gap appear before the topic only for
                        // premium articles; otherwise the topic starts at the row's edge.
                        if (article.isPremium) {
                            Image(
                                provider = ImageProvider(R.drawable.zon_z_plus_badge),
                                contentDescription = "Z+ Premium",
                                modifier = GlanceModifier.size(16.dp)
                            )
                            Spacer(modifier = GlanceModifier.width(4.dp))
                        }
                        Text(
                            article.topic,
                            style = GlanceTextStyles.gothicRegular.copy(
                                color = GlanceColors.accent100,
                                fontSize = 12.5.sp
                            ),
                            maxLines = 1
                        )
                    }
                    Text(
                        article.title,
                        style = GlanceTextStyles.gothicRegular.copy(
                            color = GlanceColors.text100,
                            fontSize = 14.sp
                        ),
                        maxLines = 2
                    )
                }
            }
        }

    companion object {
        /**
         * VERTICAL_PADDING sets both the widget's top padding and the spacer after the last list
         * row, so changing it moves both.
         */
        private const val VERTICAL_PADDING = 18f
        private const val HEADER_HEIGHT = 35f
        private const val FADE_EDGE_HEIGHT = 12f
        private const val SPACER_HEIGHT = 4f
        private const val FIXED_ARTICLE_ITEM_HEIGHT = 50f
    }

    /**
     * Supplies the base receiver with this widget, its state definition, the id string also sent
     * in the intents, and the worker class and tag the base class is given to work with.
     */
    class HeadlinesWidgetReceiver : BaseNewsWidgetReceiver() {
        override val glanceAppWidget: GlanceAppWidget = HeadlinesWidget()
        override val widgetId: String = "schlagzeilen"
        override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> =
            HeadlinesWidgetStateDefinition
        override val workerClass = HeadlinesWorker::class.java
        override val workerTag: String = "HeadlinesWorker"
    }
}
