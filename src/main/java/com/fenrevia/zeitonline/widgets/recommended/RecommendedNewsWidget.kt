package com.fenrevia.zeitonline.widgets.recommended

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.widgets.shared.BaseNewsWidgetReceiver
import com.fenrevia.zeitonline.widgets.shared.CoilImageProvider
import com.fenrevia.zeitonline.widgets.shared.GenericNewsWidgetState
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData
import kotlin.math.sqrt
import timber.log.Timber

/**
 * RecommendedNewsWidget - Widget ID: "empfohlene-artikel"
 * Shows recommended articles.
 * Supports three dimensions:
 * - Compact S (140x140dp): Overlay style
 * - Responsive M (310x140dp): Overlay style
 * - Responsive L (310x310dp): Overlay article plus up to two article rows
 */
class RecommendedNewsWidget : GlanceAppWidget(R.layout.headline_widget_layout) {

    companion object {
        private const val TAG = "RecommendedNewsWidget"

        // Compact widget layout dimensions
        private const val COMPACT_WIDTH_DP = 140
        private const val COMPACT_HEIGHT_DP = 140

        // Reference pixel budget; smaller device budgets scale images down proportionally
        private const val MAX_BITMAP_PIXELS = 1_783_880

        // Responsive dimensions: 2 standard sizes + 1 large size
        internal val COMPACT = DpSize(COMPACT_WIDTH_DP.dp, COMPACT_HEIGHT_DP.dp)      // 140x140dp
        private val EXPANDED = DpSize(310.dp, 140.dp)                                 // 310x140dp
        private val EXPANDED_MAX = DpSize(310.dp, 310.dp)                             // 310x310dp

        // Layout constants
        private const val WIDGET_CORNER_RADIUS_DP = 8
        private const val WIDGET_PADDING_DP = 12
        private const val ARTICLE_ITEM_PADDING_DP = 4
        private const val THIRD_ARTICLE_CORNER_RADIUS_DP = 4

        // Size labels
        private const val SIZE_LABEL_COMPACT = "S"
        private const val SIZE_LABEL_EXPANDED = "M"
        private const val SIZE_LABEL_EXPANDED_MAX = "L"
    }

    override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> =
        RecommendedNewsWidgetStateDefinition

    /**
     * Glance composes the content once for each of these sizes. layoutConfigFor and LoadingState
     * branch on exactly these three values.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(COMPACT, EXPANDED, EXPANDED_MAX)
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Pixel budget derived from the device screen size
        val displayMetrics = context.resources.displayMetrics
        // The budget is 1.2 times the screen's pixel count, computed once per session outside
        // provideContent. For example, a 1080x2400 screen gives 3,110,400, and a 720x1280 screen
        // gives 1,105,920.
        val deviceMaxBitmapPixels = (displayMetrics.heightPixels * displayMetrics.widthPixels * 1.2).toInt()

        provideContent {
            val state = currentState<GenericNewsWidgetState>()
            RecommendedNewsWidgetContent(state, deviceMaxBitmapPixels)
        }
    }

    @Composable
    private fun RecommendedNewsWidgetContent(state: GenericNewsWidgetState, maxBitmapPixels: Int) {
        val size = LocalSize.current

        // The log records the article count and loading flag for every composition, including
        // recompositions.
        Timber.d("[RecommendedNewsWidget] RecommendedNewsWidgetContent() called with state - articles: ${state.articles.size}, isLoading: ${state.isLoading}")
        Timber.d("[RecommendedNewsWidget] Current widget size: ${size.width} x ${size.height}")

        // Prefer the widget height stored in the state, falling back to LocalSize
        val heightForCalculation = if (state.height > 0f) {
            state.height.dp
        } else {
            LocalSize.current.height
        }

        val context = LocalContext.current
        // Create CoilImageProvider once per composition to avoid churn on recomposition
        val coilImageLoader = remember { CoilImageProvider(context.applicationContext) }

        // Calculate image scale factor based on memory budget
        // If our budget is less than the max, scale down images proportionally
        val imageScaleFactor = if (maxBitmapPixels < MAX_BITMAP_PIXELS) {
            // A budget below the reference shrinks every image by the same ratio. For example,
            // 1,105,920 / 1,783,880 is about 0.62, while 3,110,400 keeps the factor at 1.
            maxBitmapPixels.toFloat() / MAX_BITMAP_PIXELS
        } else {
            1f
        }

        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceColors.background0)
                .cornerRadius(WIDGET_CORNER_RADIUS_DP.dp)
        ) {
            // The config is computed for every state but only read when articles are shown.
            val layoutConfig = layoutConfigFor(size)

            // A widget still loading and a widget with no articles show the same size-specific
            // skeleton.
            if (state.isLoading || state.articles.isEmpty()) {
                LoadingState()
            } else {
                RecommendedArticles(layoutConfig, state.articles, coilImageLoader, heightForCalculation, imageScaleFactor)
            }
        }
    }

    @Composable
    private fun RecommendedArticles(
        config: WidgetLayoutConfig,
        articles: List<WidgetArticleData>,
        coilImageLoader: CoilImageProvider,
        widgetHeight: Dp,
        imageScaleFactor: Float
    ) {
        val firstArticle = articles.firstOrNull()

        // The caller already sends empty lists to LoadingState. This check keeps the function
        // valid when it is called on its own.
        if (firstArticle == null) {
            LoadingState()
            return
        }

        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // First article: Always uses Overlay Style
            val firstArticleHeight = if (config.showArticles) {
                // Estimate article row height (approx 50dp)
                // Reserve space for padding and spacers (~36dp)
                val heightForArticles = 50.dp * 2 // Approx 50dp per article, but using fixed estimate for safety
                // The hero height is the widget height minus 36dp of padding and 100dp reserved
                // for the two rows, never below 120dp. For example, 310dp leaves 174dp. A height
                // under 256dp hits the 120dp floor.
                val availableHeight = (widgetHeight - (WIDGET_PADDING_DP * 3).dp - heightForArticles).coerceAtLeast(120.dp)
                GlanceModifier
                    .fillMaxWidth()
                    .height(availableHeight)
            } else {
                GlanceModifier.fillMaxSize()
            }

            OverlayArticleItem(
                article = firstArticle,
                modifier = firstArticleHeight,
                coilImageLoader = coilImageLoader,
                size = config.size,
                imageScaleFactor = imageScaleFactor
            )

            if (config.showArticles) {
                // Articles 2-3: Only in L layout
                val secondArticle = articles.getOrNull(1)
                val thirdArticle = articles.getOrNull(2)

                if (secondArticle != null) {
                    // The gap before the first secondary row is 8dp, and the gap between the rows
                    // is ARTICLE_ITEM_PADDING_DP. ExpandedMaxSkeletonLayout repeats the same
                    // spacing.
                    Spacer(modifier = GlanceModifier.height(8.dp))
                    ArticleItem(
                        coilImageLoader = coilImageLoader,
                        article = secondArticle,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(horizontal = WIDGET_PADDING_DP.dp),
                        imageScaleFactor = imageScaleFactor
                    )
                }

                if (thirdArticle != null) {
                    Spacer(modifier = GlanceModifier.height(ARTICLE_ITEM_PADDING_DP.dp))
                    ArticleItem(
                        coilImageLoader = coilImageLoader,
                        article = thirdArticle,
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(horizontal = WIDGET_PADDING_DP.dp),
                        imageScaleFactor = imageScaleFactor
                    )
                }
            }
        }
    }

    /**
     * Return layout configuration for a given widget [size].
     *
     * Maps each supported [DpSize] to a [WidgetLayoutConfig] containing:
     * - The responsive size key.
     * - A short [WidgetLayoutConfig.sizeLabel] string ("S", "M" or "L").
     * - [WidgetLayoutConfig.showArticles] — whether the widget should render
     *   the secondary article rows below the hero article (only `true` for
     *   [EXPANDED_MAX]).
     *
     * Responsive size modes:
     * - [COMPACT] — hero article only, no secondary rows.
     * - [EXPANDED] — hero article only, no secondary rows (wider layout).
     * - [EXPANDED_MAX] — hero plus secondary article rows.
     * Unknown sizes fall back to the [COMPACT] configuration.
     *
     * @param size The current [DpSize] of the widget as reported by
     *             [androidx.glance.LocalSize].
     * @return A [WidgetLayoutConfig] for the given [size].
     */
    private fun layoutConfigFor(size: DpSize): WidgetLayoutConfig = when (size) {
        COMPACT ->
            WidgetLayoutConfig(
                size = COMPACT,
                sizeLabel = SIZE_LABEL_COMPACT,
                showArticles = false)
        EXPANDED ->
            WidgetLayoutConfig(
                size = EXPANDED,
                sizeLabel = SIZE_LABEL_EXPANDED,
                showArticles = false)
        EXPANDED_MAX ->
            WidgetLayoutConfig(
                size = EXPANDED_MAX,
                sizeLabel = SIZE_LABEL_EXPANDED_MAX,
                showArticles = true)
        else ->
            WidgetLayoutConfig(
                size = COMPACT,
                sizeLabel = SIZE_LABEL_COMPACT,
                showArticles = false
            )
    }

    private fun createOpenArticleIntent(context: Context, article: WidgetArticleData, size: DpSize): Intent {
        // Any size other than S or M is labelled "L" here. This differs from layoutConfigFor,
        // which treats unknown sizes as S. Secondary rows pass EXPANDED_MAX and are always
        // reported as "L".
        val widgetSizeLabel = when (size) {
            COMPACT -> SIZE_LABEL_COMPACT
            EXPANDED -> SIZE_LABEL_EXPANDED
            else -> SIZE_LABEL_EXPANDED_MAX
        }
        return Intent(context, HomeActivity::class.java).apply {
            action = "openArticle"
            // The activity is started from a widget rather than from an activity context, so it
            // needs a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("ArticleUrl", article.articleUrl)
            putExtra("ArticleID", article.uuid)
            // This must stay equal to widgetId in RecommendedNewsWidgetReceiver, since both
            // identify this widget.
            putExtra("widgetId", "empfohlene-artikel")
            putExtra("widgetSize", widgetSizeLabel)
        }
    }

    @Composable
    fun LoadingState() {
        val size = LocalSize.current

        Timber.d("[RecommendedNewsWidget] LoadingState() called for size: $size")

        // Skeleton selection uses the same exact size matching as layoutConfigFor, and unknown
        // sizes fall back to the compact skeleton.
        when (size) {
            COMPACT -> CompactSkeletonLayout()
            EXPANDED -> ExpandedSkeletonLayout()
            EXPANDED_MAX -> ExpandedMaxSkeletonLayout()
            else -> {
                Timber.w("[RecommendedNewsWidget] LoadingState: Unknown size $size, using compact skeleton")
                CompactSkeletonLayout()
            }
        }
    }

    /**
     * Compact Overlay Skeleton - Image placeholder
     */
    @Composable
    private fun CompactSkeletonLayout() {
        // Main container to match the compact overlay layout
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceColors.background20) // Very light, subtle skeleton
                .cornerRadius(WIDGET_CORNER_RADIUS_DP.dp)
        ) {
        }
    }

    /**
     * Expanded Overlay Skeleton - Image placeholder
     */
    @Composable
    private fun ExpandedSkeletonLayout() {
        // Main container to match the expanded overlay layout
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(GlanceColors.background20) // Very light, subtle skeleton
                .cornerRadius(THIRD_ARTICLE_CORNER_RADIUS_DP.dp)
        ) {
        }
    }

    /**
     * Expanded Max Skeleton - List placeholder
     */
    @Composable
    private fun ExpandedMaxSkeletonLayout() {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(0.dp)
        ) {
            // First article: Overlay style (matches actual layout)
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(180.dp) // Height for L layout first article
                    .background(GlanceColors.background20)
                    .cornerRadius(8.dp)
            ) {}

            // Spacing (8dp matches actual widget)
            Spacer(modifier = GlanceModifier.height(8.dp))

            // Two article item placeholders
            SkeletonArticleItem()
            Spacer(modifier = GlanceModifier.height(4.dp))
            SkeletonArticleItem()
        }
    }

    /**
     * Single skeleton article item matching the structure of ArticleItem composable
     */
    @Composable
    private fun SkeletonArticleItem() {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
    }

    /**
     * Article row for the secondary articles
     * Layout: [Text: Series + Headline] [Thumbnail]
     */
    @Composable
    private fun ArticleItem(
        coilImageLoader: CoilImageProvider,
        article: WidgetArticleData,
        modifier: GlanceModifier,
        imageScaleFactor: Float
    ) {
        val context = LocalContext.current

        // State for pre-converted thumbnail
        val articleImage = remember { mutableStateOf<ImageProvider?>(null) }
        // The episode image is preferred, with the series image as the fallback. When both are
        // null, the row shows text only.
        val articleImageUrl = article.episodeImageUrl ?: article.seriesImageUrl

        // Convert image asynchronously when image URL changes
        LaunchedEffect(articleImageUrl) {
            val cacheKey = articleImageUrl
            val context = coilImageLoader.context.applicationContext
            val targetWidthPx = MAX_BITMAP_PIXELS
            val targetHeightPx = targetWidthPx // Square

            // Load image directly in coroutine scope
            val loadedImageProvider = if (cacheKey != null) {
                val originalBitmap = coilImageLoader.fetchBitmap(cacheKey)

                if (originalBitmap != null) {
                    // Configurable image scale factor based on memory budget
                    coilImageLoader.getScaledBitmap(context, targetWidthPx, targetHeightPx, false, cacheKey, originalBitmap, imageScaleFactor)
                } else {
                    null
                }
            } else {
                null
            }

            // A failed fetch or a missing URL stores null, which removes any earlier thumbnail.
            articleImage.value = loadedImageProvider
        }

        // Main Row container - Entire item is clickable
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(GlanceColors.background0)
                .padding(vertical = 4.dp)  // Add padding between articles
                .clickable(
                    actionStartActivity(
                        createOpenArticleIntent(context, article, EXPANDED_MAX)
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text column
            Column(
                modifier = GlanceModifier
                    .defaultWeight()
                    .padding(start = 8.dp, end = 4.dp, top = 4.dp, bottom = 4.dp)
            ) {
                // Topic (bold, primary text color)
                if (article.topic.isNotBlank()) {
                    // A blank topic is skipped together with its 2dp spacer, so the headline
                    // moves to the top of the column.
                    Text(
                        text = article.topic,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            color = GlanceColors.text100,
                            fontFamily = FontFamily(context.getString(R.string.text_font_bold))
                        ),
                        maxLines = 1,
                        modifier = GlanceModifier.fillMaxWidth()
                    )
                    Spacer(modifier = GlanceModifier.height(2.dp))
                }

                // Headline (medium weight, secondary text color)
                val headline = article.title
                // A blank headline renders no text, and the row is then only a thumbnail
                // and a click target.
                if (!headline.isNullOrBlank()) {
                    Text(
                        text = headline,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            color = GlanceColors.text55,
                            fontFamily = FontFamily(context.getString(R.string.text_font_medium))
                        ),
                        maxLines = 3,
                        modifier = GlanceModifier.fillMaxWidth()
                    )
                }
            }

            // Until a thumbnail loads, or when none is available, the text column takes the full
            // row width through defaultWeight.
            articleImage.value?.let { image -> Image(
                provider = image,
                contentDescription = article.title,
                modifier = GlanceModifier
                    .cornerRadius(THIRD_ARTICLE_CORNER_RADIUS_DP.dp)
            ) }
        }
    }

    /**
     * Overlay article item used for the first article in every size
     * Shows the article image with the headline on top, fully clickable
     */
    @Composable
    fun OverlayArticleItem(
        article: WidgetArticleData,
        modifier: GlanceModifier,
        coilImageLoader: CoilImageProvider,
        size: DpSize,
        imageScaleFactor: Float
    ) {
        val context = LocalContext.current
        val overlayImage = remember { mutableStateOf<ImageProvider?>(null) }

        // Overlay text color
        val overlayColor = GlanceColors.overlayWhite

        // Convert image asynchronously when image URL or size changes
        LaunchedEffect(article.episodeImageUrl, size) {
            val imageUrl = article.episodeImageUrl
            val cacheKey = imageUrl // Use URL as cache key

            val context = coilImageLoader.context.applicationContext

            // Calculate dimensions based on widget size to preserve aspect ratio
            val memoryBudgetForImage = (MAX_BITMAP_PIXELS * 0.85).toInt()

            // Calculate width to maintain widget aspect ratio
            // aspectRatio = widthDp / heightDp
            // area = width * height = memoryBudgetForImage
            // width = sqrt(area * aspectRatio)
            val widgetAspectRatio = size.width.value / size.height.value
            // The pixel area stays at 85% of the reference budget (1,516,298), and the width
            // follows the widget's aspect ratio. For S and L the ratio is 1, giving 1231 x 1231.
            // For M the ratio is 310/140, giving 1832 x 827.
            val targetWidthPx = sqrt(memoryBudgetForImage * widgetAspectRatio.toDouble()).toInt()
            val targetHeightPx = (memoryBudgetForImage / targetWidthPx.toDouble()).toInt()

            // Load image directly in coroutine scope
            val loadedImageProvider = if (cacheKey != null) {
                val originalBitmap = coilImageLoader.fetchBitmap(cacheKey)

                if (originalBitmap != null) {
                    // Configurable image scale factor based on memory budget
                    coilImageLoader.getScaledBitmap(context, targetWidthPx, targetHeightPx, true, cacheKey, originalBitmap, imageScaleFactor)
                } else {
                    null
                }
            } else {
                null
            }

            // The result is written only after loading finishes, so the previous image or the bare
            // headline shows in the meantime.
            overlayImage.value = loadedImageProvider
        }

        // Entire overlay is clickable
        Box(
            modifier = modifier
                .clickable(
                    actionStartActivity(
                        createOpenArticleIntent(context, article, size)
                    )
                )
        ) {
            // The image is drawn first so the headline column, added after it in the Box, renders
            // on top.
            overlayImage.value?.let { image ->
                Image(
                    provider = image,
                    contentDescription = article.title,
                    modifier = GlanceModifier.fillMaxSize()
                )
            }

            // Headline text overlay
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(GlanceColors.background0)
                    .padding(top = 5.dp)
            ) {
                val headline = article.title
                if (!headline.isNullOrBlank()) {
                    Text(
                        text = headline,
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = overlayColor,
                            fontFamily = FontFamily(context.getString(R.string.text_font_bold))
                        ),
                        maxLines = (size.height.value / 22.38f).toInt(),
                        modifier = GlanceModifier
                            .padding(start = 31.dp,end = 17.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

    /**
     * Widget layout configuration for a specific responsive size.
     *
     * @property size Target responsive [DpSize] key.
     * @property sizeLabel Short size label ("S", "M" or "L").
     * @property showArticles Whether the widget should render secondary rows.
     */
    private data class WidgetLayoutConfig(
        val size: DpSize,
        val sizeLabel: String,
        val showArticles: Boolean
    )

    /**
     * Receiver for the Recommended News widget.
     * Supplies the widget, its state definition and its worker to [BaseNewsWidgetReceiver].
     *
     * @see RecommendedNewsWorker
     */
    class RecommendedNewsWidgetReceiver : BaseNewsWidgetReceiver() {
        /**
         * The receiver supplies a new widget instance along with the same state definition the
         * widget uses. Both must refer to RecommendedNewsWidgetStateDefinition so the receiver and
         * the widget read the same state.
         */
        override val glanceAppWidget: GlanceAppWidget = RecommendedNewsWidget()
        /**
         * This must match the "widgetId" extra put on article intents.
         */
        override val widgetId = "empfohlene-artikel"
        /**
         * The worker tag identifies this widget's scheduled worker and is kept separate from
         * widgetId.
         */
        override val workerTag = "RecommendedNewsWorker"
        override val workerClass = RecommendedNewsWorker::class.java
        override val stateDefinition: GlanceStateDefinition<GenericNewsWidgetState> = RecommendedNewsWidgetStateDefinition
    }
}
