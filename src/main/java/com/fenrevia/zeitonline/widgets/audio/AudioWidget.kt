/*
 * Renders a Glance home-screen widget that lists audio episodes from a GenericNewsWidgetState, in
 * one of three responsive sizes. provideGlance reads the current state and hands it to
 * AudioNewsWidgetContent. That method shows skeleton placeholders while loading or when there are
 * no articles, a single full-bleed overlay card at the compact size, and a list whose length is
 * limited by height at the larger sizes. Images load asynchronously through CoilImageProvider
 * inside LaunchedEffect blocks, and a bundled drawable shows until a load finishes or when the URL
 * is null or blank. Taps start HomeActivity with explicit Intents that carry the article data and
 * a size label, and the nested receiver binds the widget to its state definition and worker.
 */
package com.fenrevia.zeitonline.widgets.audio

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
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
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.ui.components.audioplayer.notification.AudioForegroundService
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.widgets.shared.BaseNewsWidgetReceiver
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Holds no state of its own: every layout decision comes from the state passed in and from
 * LocalSize.current.
 */
class AudioWidget:GlanceAppWidget() {

    /**
     * This is the same definition object the nested receiver exposes, so the receiver side and
     * this widget refer to one state definition.
     */
    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState>
        get() = AudioNewsWidgetStateDefinition

    /**
     * With Responsive mode, Glance composes the content once for each listed size, and
     * LocalSize.current equals one of these exact DpSize values. That is why the layout branches
     * compare sizes with ==.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(COMPACT, EXPANDED, EXPANDED_MAX)
    )

    // Number of list rows that fit below the padding and the header.
    fun calculateMaxItemsToShow(
        availableHeight: Dp,
        verticalPaddingDp: Dp = 36.dp,
        headerHeightDp: Dp = 34.dp,
        itemHeightDp: Dp = 50.dp,
        spacerHeightDp: Dp = 4.dp,
        totalItems: Int = Int.MAX_VALUE
    ): Int {
        // Example with the defaults: 310dp - 36dp - 34dp leaves 240dp, and each row takes 50dp +
        // 4dp = 54dp, so 240 / 54 ≈ 4.44 truncates to 4. A height under 70dp gives a negative
        // quotient, which toInt truncates toward zero and coerceAtLeast holds at 0.
        val contentAvailableHeight = availableHeight - verticalPaddingDp - headerHeightDp
        val totalItemHeight = itemHeightDp + spacerHeightDp
        // Guards the division. A zero or negative row height would otherwise produce Infinity or a
        // negative count, so it falls back to returning every item.
        return if (totalItemHeight > 0.dp) {
            (contentAvailableHeight / totalItemHeight).toInt().coerceAtLeast(0).coerceAtMost(totalItems)
        } else {
            // With the default totalItems of Int.MAX_VALUE, this branch leaves the count uncapped.
            totalItems
        }
    }

    /**
     * Placeholder for the compact card: two bars aligned to the bottom stand where the overlay
     * card puts its title and its metadata line.
     */
    @Composable
    private fun CompactAudioSkeletonLayout() {
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceColors.background20)
                .cornerRadius(8.dp)
        ) {
            Column(
                modifier = GlanceModifier.fillMaxSize().padding(12.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(14.dp)
                        .background(GlanceColors.background0)
                        .cornerRadius(2.dp)
                ) {}
                Spacer(modifier = GlanceModifier.height(4.dp))
                Box(
                    modifier = GlanceModifier
                        .width(80.dp)
                        .height(12.dp)
                        .background(GlanceColors.background0)
                        .cornerRadius(2.dp)
                ) {}
            }
        }
    }

    @Composable
    private fun ExpandedAudioSkeletonLayout(size: DpSize) {
        // The skeleton uses fixed counts instead of calculateMaxItemsToShow: 3 rows at EXPANDED,
        // and 5 for any other size that reaches this method (EXPANDED_MAX when called from
        // EmptyState).
        val maxItemsToLoad = if (size == EXPANDED) 3 else 5
        val modifier = GlanceModifier.fillMaxSize().padding(18.dp)


        Column(
            modifier = modifier
        ) {
            // Called without a source or size, so the header's Intent carries a null widgetSize
            // and no widgetHeadlineSource extra.
            AudioListHeader()

            Column(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight()
            ) {
                for (i in 0 until maxItemsToLoad) {
                    AudioArticleItemSkeleton()
                    // Puts spacers only between rows, so n placeholder rows get n - 1 spacers.
                    if (i < maxItemsToLoad - 1) {
                        Spacer(GlanceModifier.height(4.dp))
                    }
                }
            }
        }
    }

    /**
     * One placeholder row: a 40dp square plus two bars, roughly matching the image and text
     * columns of ArticleItemAudio.
     */
    @Composable
    internal fun AudioArticleItemSkeleton() {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(
                modifier = GlanceModifier
                    .size(40.dp)
                    .background(GlanceColors.background20)
                    .cornerRadius(4.dp)
            ) {}

            Spacer(modifier = GlanceModifier.width(10.dp))

            Column(
                modifier = GlanceModifier.defaultWeight()
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(14.dp)
                        .background(GlanceColors.background20)
                        .cornerRadius(2.dp)
                ) {}
                Spacer(modifier = GlanceModifier.height(4.dp))
                Box(
                    modifier = GlanceModifier
                        .width(100.dp)
                        .height(12.dp)
                        .background(GlanceColors.background20)
                        .cornerRadius(2.dp)
                ) {}
            }
        }
    }

    /**
     * provideContent keeps the composition running, and currentState returns the latest stored
     * state on each recomposition, so updates to the state redraw the widget.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // The state type must match the GenericNewsWidgetState that stateDefinition declares.
            val state = currentState<GenericNewsWidgetState>()
            AudioNewsWidgetContent(state )
        }
    }

    @Composable
    internal fun AudioNewsWidgetContent(state: GenericNewsWidgetState) {
        val size = LocalSize.current
        val context = LocalContext.current
        // remember keeps one CoilImageProvider for the life of the composition instead of building
        // a new one on every recomposition.
        val coilImageLoader = remember { CoilImageProvider(context) }
        // A positive state.height is taken as dp. Otherwise the height of the current size bucket
        // is used: for example, 0 at EXPANDED gives 140dp, which DefaultAudioListLayout turns into
        // a single row.
        val widgetHeight = if (state.height > 0) state.height.dp else LocalSize.current.height
        // The label goes only into Intent extras, as "S", "M" or "L". Sizes that match no bucket
        // fall back to "S".
        val sizeLabel = when (size) {
            EXPANDED -> "M"
            EXPANDED_MAX -> "L"
            else -> "S"
        }

        val boxModifier = GlanceModifier.fillMaxSize().background(GlanceColors.background0).cornerRadius(8.dp)

        Box(
            modifier = boxModifier,
        ) {
            when {
                // Loading wins even when articles are already present, so a refresh shows
                // skeletons instead of stale items.
                state.isLoading -> EmptyState()
                state.articles.isEmpty() -> EmptyState()
                // sizeLabel is only forwarded as the widgetSize extra. The layout choice depends on
                // LocalSize, not on it.
                size == COMPACT -> CompactAudioLayout(state.articles.firstOrNull(), context, coilImageLoader, sizeLabel)
                // EXPANDED and EXPANDED_MAX share one list layout. They differ only in the height
                // passed in, which sets how many rows fit, and in the label.
                size == EXPANDED -> DefaultAudioListLayout(state.articles, widgetHeight, context, coilImageLoader, sizeLabel)
                size == EXPANDED_MAX -> DefaultAudioListLayout(state.articles, widgetHeight, context, coilImageLoader, sizeLabel)
                else -> CompactAudioLayout(state.articles.firstOrNull(), context, coilImageLoader, sizeLabel)
            }
        }
    }

    @Composable
    fun EmptyState() {
        // EmptyState reads LocalSize itself, so it picks the right skeleton wherever it is called,
        // including from inside the list and compact layouts.
        val size = LocalSize.current
        when {
            size == COMPACT -> CompactAudioSkeletonLayout()
            size == EXPANDED || size == EXPANDED_MAX -> ExpandedAudioSkeletonLayout(LocalSize.current)
            else -> CompactAudioSkeletonLayout()
        }
    }

    @Composable
    fun CompactAudioLayout(
        data: WidgetArticleData?,
        context: Context,
        coilImageLoader: CoilImageProvider,
        size: String
    ) {
        // When the caller is AudioNewsWidgetContent, the list is already non-empty here, so null
        // only arrives from other callers of this method.
        if (data == null) {
            EmptyState()
            return
        }

        // The whole card is one tap target. It opens the article in HomeActivity and passes the
        // article's own source as widgetHeadlineSource.
        OverlayAudioItem(
            article = data,
            modifier = GlanceModifier.fillMaxSize(),
            coilImageLoader = coilImageLoader,
            playAction = actionStartActivity((createOpenArticleIntent(context, data, size, data.source)))
        )
    }

    @Composable
    fun OverlayAudioItem(
        article: WidgetArticleData,
        modifier: GlanceModifier,
        coilImageLoader: CoilImageProvider,
        playAction: Action
    ) {
        // Two separate states let the episode and series images load independently. Each stays
        // null, and so shows the fallback drawable, until its load returns.
        var episodeImageProvider by remember { mutableStateOf<ImageProvider?>(null) }
        var seriesImageProvider by remember { mutableStateOf<ImageProvider?>(null) }
        val textColor: ColorProvider = GlanceColors.overlayWhite

        // Keyed on the URL: a changed URL cancels the running load and starts a new one. A null or
        // blank URL sets the provider back to null, which shows the fallback image.
        LaunchedEffect(article.episodeImageUrl) {
            episodeImageProvider = article.episodeImageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                coilImageLoader.loadAndMapImage(
                    url,
                    72f
                )
            }
        }
        // Same pattern for the small series image, with its own size argument passed to
        // loadAndMapImage.
        LaunchedEffect(article.seriesImageUrl) {
            seriesImageProvider = article.seriesImageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                coilImageLoader.loadAndMapImage(
                    url,
                    56f
                )
            }
        }

        Box(
            modifier = modifier.clickable(playAction)
        ) {
            // FillBounds stretches the episode image to the card's bounds without keeping its
            // aspect ratio.
            Image(
                provider = episodeImageProvider
                    ?: ImageProvider(R.drawable.audio_preview) ,
                contentDescription = article.title,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The gradient drawable is layered over the image, behind the padded text, which is
            // pinned to the bottom-start corner.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(ImageProvider(R.drawable.gradient_widget))
                    .padding(12.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = article.title,
                            style = TextStyle(
                                color = textColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                            maxLines = 3
                        )
                        Spacer(modifier = GlanceModifier.height(2.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                provider = seriesImageProvider
                                    ?: ImageProvider(R.drawable.audio_preview),
                                contentDescription = "Series image",
                                modifier = GlanceModifier.size(width = 28.dp, height = 16.dp),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = GlanceModifier.width(4.dp))
                            // A null source shows as empty text, but the dot separator and the
                            // date are still drawn.
                            Text(
                                text = article.source ?: "",
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 10.sp
                                )
                            )
                            Spacer(modifier = GlanceModifier.width(4.dp))
                            // A 2dp square used as the dot between source and date.
                            Box(
                                modifier = GlanceModifier
                                    .size(2.dp)
                                    .background(Color.White)
                            ) {}
                            Spacer(modifier = GlanceModifier.width(4.dp))
                            Text(
                                text = article.formattedDate,
                                style = TextStyle(
                                    color = textColor,
                                    fontSize = 10.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun DefaultAudioListLayout(
        articles: List<WidgetArticleData>,
        availableHeight: Dp,
        context: Context,
        coilImageLoader: CoilImageProvider,
        size: String
    ) {
        val modifier = GlanceModifier.fillMaxSize()

        Column(
            modifier = modifier.padding(horizontal = 18.dp, vertical = 18.dp)
        ) {
            // These estimates are passed to calculateMaxItemsToShow. With 36dp of padding, a 34dp
            // header and 46dp + 4dp per row, a 140dp height fits (140 - 70) / 50 = 1.4, so 1 row,
            // and 310dp fits 240 / 50 = 4.8, so 4 rows.
            val estimatedItemHeightDp = 46.dp
            val estimatedPaddingDp = 18.dp + 18.dp
            val estimatedHeaderHeightDp = 16.dp + 18.dp
            val spacingHeightDp = 4.dp

            val maxItemsToShow = calculateMaxItemsToShow(
                availableHeight = availableHeight,
                verticalPaddingDp = estimatedPaddingDp,
                headerHeightDp = estimatedHeaderHeightDp,
                itemHeightDp = estimatedItemHeightDp,
                spacerHeightDp = spacingHeightDp,
                totalItems = articles.size
            )

            // Taking zero items yields an empty list. Because totalItems is articles.size, the
            // count never exceeds the number of articles.
            val articlesToDisplay = articles.take(maxItemsToShow)

            // Reached when the height leaves room for no rows, which happens below 120dp with the
            // estimates above. EmptyState then picks a skeleton by LocalSize.
            if (articlesToDisplay.isEmpty()) {
                EmptyState()
            } else {
                // The header's source comes from the first shown article. Every row's Intent also
                // reuses that first source (see createOpenArticleIntent below), even for articles
                // from other sources.
                AudioListHeader(articlesToDisplay.first().source, size)
                Spacer(GlanceModifier.height(spacingHeightDp))
                // defaultWeight lets the list take whatever height is left after the header and
                // spacer.
                LazyColumn(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight()
                ) {
                    items(articlesToDisplay) { article ->
                        ArticleItemAudio(
                            data = article,
                            action = actionStartActivity(
                                createOpenArticleIntent(
                                    context = context,
                                    article = article,
                                    size = size,
                                    source = articlesToDisplay.first().source
                                )
                            ),
                            provider = coilImageLoader,
                            modifier = GlanceModifier.fillMaxWidth()
                        )
                        // Unlike the skeleton, this adds a spacer after every row, including the
                        // last.
                        Spacer(modifier = GlanceModifier.height(spacingHeightDp))
                    }
                }
            }
        }
    }

    @Composable
    internal fun AudioListHeader(
        widgetSource: String? = null,
        size: String? = null
    ) {
        val context = LocalContext.current
        val modifier = GlanceModifier.padding(bottom = 8.dp).fillMaxWidth()
        // The header tap opens HomeActivity with the "openHeadlinesTeaser" action.
        // FLAG_ACTIVITY_NEW_TASK is needed because the widget starts the activity from outside any
        // task, and assigning flags replaces every flag set before. widgetHeadlineSource is added
        // only when non-null, while widgetSize is always put, even when null.
        val openIntent = Intent(context, HomeActivity::class.java).apply {
            widgetSource?.let {
                putExtra("widgetHeadlineSource",  it)
            }
            putExtra("widgetTitle", "Neue Folgen")
            putExtra("widgetId", "neue-folgen")
            putExtra("widgetSize", size)
            action = "openHeadlinesTeaser"
            flags =  Intent.FLAG_ACTIVITY_NEW_TASK
        }
        Row(
            modifier = modifier.clickable(actionStartActivity(openIntent)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bundled drawable is fixed here and never loaded remotely. A null
            // contentDescription marks it as decorative.
            Image(
                provider = ImageProvider(R.drawable.audio_preview),
                contentDescription = null,
                modifier = GlanceModifier.size(width = 48.dp, height = 16.dp)
            )
            Spacer(modifier = GlanceModifier.width(8.dp))
            Text(
                "Neue Folgen",
                style = TextStyle(color = GlanceColors.text100, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )
        }
    }

    @Composable
    internal fun ArticleItemAudio(
        data: WidgetArticleData,
        action: Action,
        provider: CoilImageProvider,
        modifier: GlanceModifier
    ) {
        // Starts as null so the fallback drawable shows until the series image loads.
        var imageProvider by remember { mutableStateOf<ImageProvider?>(null) }

        // Restarts the load when the series URL changes, and clears the image back to the fallback
        // when the URL is null or blank.
        LaunchedEffect(data.seriesImageUrl) {
            imageProvider = data.seriesImageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                provider.loadAndMapImage(url, 30f)
            }
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(GlanceColors.background0)
                .padding(vertical = 4.dp)
                .clickable(action),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image is sized 5dp wide by 36dp tall, and FillBounds stretches whatever loads
            // into that strip.
            Image(
                provider = imageProvider ?: ImageProvider(R.drawable.audio_preview),
                contentDescription = data.source,
                modifier = GlanceModifier.size(5.dp, 36.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = GlanceModifier.width(4.dp))
            // The weighted column takes the width left between the image strip and the trailing
            // 8dp spacer, so long titles wrap to at most two lines instead of pushing the row
            // wider.
            Column(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                Text(
                    text = data.title,
                    style = TextStyle(
                        color = GlanceColors.text100,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    maxLines = 2
                )
                Spacer(modifier = GlanceModifier.height(2.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Source and date are drawn in the muted text55 color, and the dot uses the
                    // same color, unlike the white overlay card.
                    Text(
                        text = data.source ?: "",
                        style = TextStyle(
                            color = GlanceColors.text55,
                            fontSize = 10.sp
                        )
                    )
                    Spacer(modifier = GlanceModifier.width(4.dp))
                    Box(
                        modifier = GlanceModifier
                            .size(2.dp)
                            .background(GlanceColors.text55)
                    ) {}
                    Spacer(modifier = GlanceModifier.width(4.dp))
                    Text(
                        text = data.formattedDate,
                        style = TextStyle(
                            color = GlanceColors.text55,
                            fontSize = 10.sp
                        )
                    )
                }
            }
            Spacer(modifier = GlanceModifier.width(8.dp))
        }
    }
    /**
     * Builds an explicit Intent for AudioForegroundService with the play action string. It passes
     * the article URL as the audio URL, the series image as artwork, and the numeric id converted
     * to a String.
     */
    private fun createPlayAudioIntent(context: Context, article: WidgetArticleData): Intent {
        return Intent(context, AudioForegroundService::class.java).apply {
            action = "com.fenrevia.zeitonline.ACTION_PLAY_AUDIO"

            putExtra("EXTRA_AUDIO_URL", article.articleUrl)
            putExtra("EXTRA_AUDIO_TITLE", article.title)
            putExtra("EXTRA_AUDIO_ARTWORK_URL", article.seriesImageUrl)
            putExtra("EXTRA_AUDIO_ID", article.id.toString())
        }
    }

    /**
     * Builds the Intent that opens one article in HomeActivity. It always carries the URL, the
     * uuid as ArticleID, the fixed widget id and the size label, which may be null.
     * widgetHeadlineSource and widgetTitle are added only when source is non-null.
     */
    internal fun createOpenArticleIntent(context: Context, article: WidgetArticleData, size: String?,source: String?): Intent {
        return Intent(context, HomeActivity::class.java).apply {
            val fullUrl = article.articleUrl
            action = "openArticle"
            // Plain assignment leaves only NEW_TASK set, which a launch from a widget needs
            // because there is no calling activity task.
            flags =  Intent.FLAG_ACTIVITY_NEW_TASK

            putExtra("ArticleUrl", fullUrl)
            putExtra("ArticleID", article.uuid)
            putExtra("widgetId", "neue-folgen")
            putExtra("widgetSize", size)
            if(source != null){
                putExtra("widgetHeadlineSource",  source)
                putExtra("widgetTitle", "Neue Folgen")
            }
        }
    }


    /**
     * These three values must stay identical to the set given to SizeMode.Responsive, since the
     * layout branches test LocalSize with == against them.
     */
    companion object {
        /**
         * COMPACT and EXPANDED share the 140dp height and differ only in width, while EXPANDED_MAX
         * is the only square 310dp size.
         */
        internal val COMPACT = DpSize(140.dp, 140.dp)
        internal val EXPANDED = DpSize(310.dp, 140.dp)
        internal val EXPANDED_MAX = DpSize(310.dp, 310.dp)
    }

    /**
     * Supplies BaseNewsWidgetReceiver with this widget's id, a widget instance, the shared state
     * definition, a worker tag and the AudioNewsWorker class. The id "neue-folgen" matches the
     * widgetId extra that every Intent in this file sends.
     */
    class AudioWidgetReceiver : BaseNewsWidgetReceiver() {
        override val widgetId: String = "neue-folgen"
        override val glanceAppWidget: GlanceAppWidget = AudioWidget()
        override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = AudioNewsWidgetStateDefinition
        override val workerTag: String = "AudioWorker"
        override val workerClass: Class<AudioNewsWorker> = AudioNewsWorker::class.java

    }
}
