/*
 * Renders the most-read news home-screen widget with Glance. provideGlance reads the stored
 * GenericNewsWidgetState through MostReadNewsWidgetStateDefinition and passes it to
 * MostReadNewsWidgetContent. That content shows either three skeleton rows, while loading or when
 * there are no articles, or a header plus a scrolling list of ArticleItem rows. The header and
 * each article row start HomeActivity with extras that carry the widget id "meistgelesen" and a
 * size label, while the refresh icon runs RefreshActionCallback instead. The nested
 * MostReadWidgetReceiver gives BaseNewsWidgetReceiver this widget, the same state definition and a
 * worker class.
 */
package com.fenrevia.zeitonline.widgets.mostread

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.Image
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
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
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

class MostReadWidget : GlanceAppWidget() {
    
    companion object {
        /**
         * Used for the start, top and end padding of the whole widget and as the height of the
         * spacer after the last article, so the bottom gap matches the sides even though the
         * column itself has no bottom padding.
         */
        private val PADDING = 18.dp
    }
    
    /**
     * Matches the definition the nested receiver declares, so currentState reads the same store
     * the receiver is configured with.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = MostReadNewsWidgetStateDefinition
    
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Read inside provideContent, so the content recomposes when the stored state for this
            // widget changes.
            val state = currentState<GenericNewsWidgetState>()
            MostReadNewsWidgetContent(state = state)
        }
    }
    
    @Composable
    private fun MostReadNewsWidgetContent(state: GenericNewsWidgetState) {
        val context = LocalContext.current
        val coilImageLoader = remember { CoilImageProvider(context) }
        
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(
                    start = PADDING,
                    top = PADDING,
                    end = PADDING
                )
                .background(GlanceColors.background0)
        ) {
            // Loading takes priority over data: while isLoading is true, even a non-empty article
            // list shows the skeleton, and the header is built without state, so its intent
            // carries no extras.
            if (state.isLoading || state.articles.isEmpty()) {
                MostReadNewsWidgetHeader()
                EmptyMostReadWidgetContent()
            } else {
                MostReadNewsWidgetHeader(state = state)
                
                // Box stacks its children in declaration order, so the two fading-edge columns
                // declared after the LazyColumn are drawn over the list's top and bottom edges.
                Box(
                    modifier = GlanceModifier.fillMaxSize()
                ) {
                    LazyColumn(
                        modifier = GlanceModifier.fillMaxSize()
                    ) {
                        // Items are addressed by index so the first and last rows can get extra
                        // spacing; with a single article, index 0 is both first and last and gets
                        // both spacers.
                        items(state.articles.size) { index ->
                            Column{
                                if (index == 0) {
                                    // A 10dp gap between the header and the first article, placed
                                    // inside the list so it scrolls away with it.
                                    Spacer(modifier = GlanceModifier.height(10.dp))
                                }
                                
                                // The full list size is passed so each row can derive its own size
                                // label for its launch intent.
                                ArticleItem(coilImageLoader = coilImageLoader, data = state.articles[index], modifier = GlanceModifier.fillMaxWidth(), size = state.articles.size)
                                
                                
                                if (index == state.articles.size - 1) {
                                    Spacer(modifier = GlanceModifier.height(PADDING))
                                }
                            }
                        }
                    }
                    // Fills the box and aligns to the top, so whatever topFadingEdge emits sits
                    // over the first visible rows.
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { ComposableSingletonsMostReadWidgetKt.topFadingEdge(this) }
                    // Same as above, but aligned to the bottom for bottomFadingEdge.
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        verticalAlignment = Alignment.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) { ComposableSingletonsMostReadWidgetKt.bottomFadingEdge(this) }
                }
            }
        }
    }
    
    @Composable
    fun EmptyMostReadWidgetContent() {
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(vertical = 8.dp)
        ) {
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
            ) {
                // Each of the three placeholder boxes has defaultWeight, so they split the
                // available height equally whatever the widget's size.
                repeat(3) {
                    Box(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .defaultWeight(),
                        contentAlignment = Alignment.TopStart
                    ) { SkeletonArticleItem() }
                }
            }
        }
    }
    
    @Composable
    fun SkeletonArticleItem() {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Skeleton Article Image
            Box(
                modifier = GlanceModifier
                    .size(50.dp)
                    .cornerRadius(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // A grey block with the tinted logo, the same placeholder ArticleItem shows before
                // its image loads, so skeleton and real rows share one layout.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(GlanceColors.background20)
                        .cornerRadius(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.ic_logo),
                        contentDescription = "Z+ Premium",
                        colorFilter = ColorFilter.tint(GlanceColors.text100),
                        modifier = GlanceModifier.width(40.dp).height(12.dp)
                    )
                }
            }
            
            Spacer(modifier = GlanceModifier.width(12.dp))
            
            // Skeleton Text Column
            Column(
                modifier = GlanceModifier.defaultWeight(),
            ) {
                // Skeleton Topic
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(15.dp)
                        .background(GlanceColors.background20)
                        .cornerRadius(100.dp),
                ){
                    Box(
                        contentAlignment = Alignment.CenterEnd,
                        modifier = GlanceModifier.height(15.dp)
                    ){}
                }
                
                Spacer(modifier = GlanceModifier.height(4.dp))
                
                // Skeleton Title
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .background(GlanceColors.background20)
                        .cornerRadius(100.dp),
                ) {
                    Box(
                        contentAlignment = Alignment.CenterEnd,
                        modifier = GlanceModifier.height(20.dp)
                    ){}
                }
            }
        }
    }
    
    @Composable
    fun MostReadNewsWidgetHeader(state: GenericNewsWidgetState? = null) {
        val context = LocalContext.current
        // Only the first article's source is used. With a null state, an empty list or a null
        // source, headlineSource is null and the intent stays a bare HomeActivity intent with no
        // action, flags or extras.
        val headlineSource = if (state != null && state.articles.isNotEmpty()) state.articles[0].source else null
        val modifier = GlanceModifier.fillMaxWidth()
        val params = actionParametersOf()
        val intent = Intent(context, HomeActivity::class.java).apply {
            if (headlineSource != null) {
                putExtra("widgetHeadlineSource", headlineSource)
                putExtra("widgetTitle", "Meistgelesen")
                putExtra("widgetId", "meistgelesen")
                // The state != null check always passes here, because headlineSource is non-null
                // only when state is. A height of 200f gives "M" and 300f gives "L"; exactly 250f
                // counts as "M".
                putExtra("widgetSize", if (state != null) if (state.height <= 250f) "M" else "L" else null)
                // setAction returns the same Intent, so setFlags applies to it as well;
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context.
                setAction("openHeadlinesTeaser")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        Row(
            modifier = modifier.clickable(actionStartActivity(intent)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Meistgelesen",
                style = GlanceTextStyles.gothicBold
            )
            
            Spacer(modifier = GlanceModifier.width(6.dp))
            
            // This 24dp target runs RefreshActionCallback with an empty parameter set instead of
            // opening the app.
            Box(
                contentAlignment = Alignment.Center,
                modifier = GlanceModifier
                    .size(24.dp)
                    .clickable(
                        actionRunCallback<RefreshActionCallback>(
                            params
                        )
                    )
                    .cornerRadius(16.dp)
            )
            { ComposableSingletonsMostReadWidgetKt.refreshIcon() }
            
            // The weighted spacer takes up the leftover width and pushes the logo to the right
            // end.
            Spacer(modifier = GlanceModifier.defaultWeight())
            
            // Masking uiMode keeps only the night-mode bits, so other uiMode flags can't affect
            // the comparison. Night mode picks ic_z; any other value, including undefined, picks
            // ic_z_black.
            val resourceId = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) R.drawable.ic_z else R.drawable.ic_z_black
            
            Image(
                provider = ImageProvider(resourceId),
                contentDescription = "ZEIT ONLINE Logo",
                modifier = GlanceModifier.size(width = 16.dp, height = 20.dp)
            )
        }
    }
    
    @Composable
    fun ArticleItem(coilImageLoader: CoilImageProvider, data: WidgetArticleData, modifier: GlanceModifier, size: Int) {
        val context = LocalContext.current
        // remember keeps the loaded provider across recompositions of this row. It starts as null,
        // so only the placeholder shows until loading finishes.
        val articleImage = remember { mutableStateOf<ImageProvider?>(null) }
        // Keyed on the URL, so loading restarts when this row's image URL changes. A null or empty
        // URL skips loading entirely and leaves the placeholder.
        LaunchedEffect(data.episodeImageUrl) {
            data.episodeImageUrl?.let {
                if (it.isNotEmpty()){
                    // Asks the loader for a 250 by 250 image for the 50dp slot; the result is
                    // shown with Crop scaling below.
                    articleImage.value = coilImageLoader.loadImage(it, 250, 250)
                }
            }
        }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(GlanceColors.background0)
                .padding(vertical = 4.dp)
                .clickable(actionStartActivity(Intent(context, HomeActivity::class.java).apply {
                    action = "openArticle"
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    putExtra("ArticleUrl", data.articleUrl)
                    putExtra("ArticleID", data.uuid)
                    putExtra("widgetId", "meistgelesen")
                    // The label comes from the article count, not from widget height as in the
                    // header: 3 or more articles give "L", and 1 or 2 give "M".
                    putExtra("widgetSize", if (size > 2) "L" else "M")
                })),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Article Image
            Box(
                modifier = GlanceModifier
                    .size(50.dp)
                    .cornerRadius(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Background placeholder
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(GlanceColors.background20)
                        .cornerRadius(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Drawn first, so the loaded image, declared after it in the same Box, covers
                    // it once it is available.
                    Image(
                        provider = ImageProvider(R.drawable.ic_logo),
                        contentDescription = "Z+ Premium",
                        colorFilter = ColorFilter.tint(GlanceColors.text100),
                        modifier = GlanceModifier.width(40.dp).height(12.dp)
                    )
                }
                
                // Article image overlay (if loaded)
                articleImage.value?.let { imageProvider ->
                    Image(
                        provider = imageProvider,
                        contentDescription = data.title,
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .cornerRadius(8.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            
            Spacer(modifier = GlanceModifier.width(12.dp))
            
            Column(
                modifier = GlanceModifier.defaultWeight()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge and its 4dp spacer appear only for premium articles, so on those
                    // rows the topic text is shifted 20dp to the right.
                    if (data.isPremium) {
                        Image(
                            provider = ImageProvider(R.drawable.zon_z_plus_badge),
                            contentDescription = "Z+ Premium",
                            modifier = GlanceModifier.size(16.dp)
                        )
                        Spacer(modifier = GlanceModifier.width(4.dp))
                    }
                    // Limited to one line so the topic never pushes the two-line title out of the
                    // row.
                    Text(
                        text = data.topic,
                        style = GlanceTextStyles.gothicRegular.copy(color = GlanceColors.accent100, fontSize = 12.5.sp),
                        maxLines = 1
                    )
                }
                Text(
                    text = data.title,
                    style = GlanceTextStyles.gothicRegular.copy(color = GlanceColors.text100, fontSize = 14.sp),
                    maxLines = 2
                )
            }
        }
    }

    /**
     * Nested in the widget class and supplies BaseNewsWidgetReceiver with everything specific to
     * this widget: the id, a widget instance, the state definition and the worker to schedule.
     */
    class MostReadWidgetReceiver : BaseNewsWidgetReceiver() {
        /**
         * The same string that the header and article intents put in their "widgetId" extra.
         */
        override val widgetId = "meistgelesen"
        override val glanceAppWidget: GlanceAppWidget = MostReadWidget()
        /**
         * The same object as the widget's own stateDefinition, so both sides use one store.
         */
        override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = MostReadNewsWidgetStateDefinition
        /**
         * The tag and worker class are handed to the base receiver, which uses them to manage
         * MostReadNewsWorker.
         */
        override val workerTag = "MostReadWorker"
        override val workerClass = MostReadNewsWorker::class.java
    }
}
