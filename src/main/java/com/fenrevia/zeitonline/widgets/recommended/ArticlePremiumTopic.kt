package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Content of the topic [Row] in [ArticleTextColumn]: an optional "Z+ Premium"
 * badge followed by the topic text in the accent color. The [Row] is configured by
 * [ArticleTextColumn]; this block is its content.
 */
internal class ArticlePremiumTopic(
    private val article: WidgetArticleData,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The badge and its 4dp gap appear only for premium articles. Otherwise the topic text
        // starts at the row's leading edge.
        if (article.isPremium) {
            Image(
                provider = ImageProvider(R.drawable.zon_z_plus_badge),
                contentDescription = "Z+ Premium",
                modifier = GlanceModifier.size(16.dp),
            )
            Spacer(GlanceModifier.width(4.dp))
        }

        // With maxLines 1, a long topic is cut off instead of wrapping, so the topic row stays one
        // line tall.
        Text(
            text = article.topic,
            style = GlanceTextStyles.gothicRegular.copy(
                color = GlanceColors.accent100,
                fontSize = 11.sp,
            ),
            maxLines = 1,
        )
    }
}
