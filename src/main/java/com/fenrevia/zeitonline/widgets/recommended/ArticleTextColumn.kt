package com.fenrevia.zeitonline.widgets.recommended

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.text.Text
import com.fenrevia.zeitonline.compose.GlanceColors
import com.fenrevia.zeitonline.compose.GlanceTextStyles
import com.fenrevia.zeitonline.widgets.shared.WidgetArticleData

/**
 * Column body with the topic Row (premium badge + topic label) and title text.
 * Column weight is owned by [ArticleItemRow] — this composable does not specify it.
 */
internal class ArticleTextColumn(
    private val article: WidgetArticleData,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The topic row is emitted before the title, so it always sits above it. CenterVertically
        // lines up the 16dp badge with the 11sp topic text.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            content = ArticlePremiumTopic(article),
        )

        // Titles longer than two lines are cut off.
        Text(
            text = article.title,
            style = GlanceTextStyles.gothicRegular.copy(
                color = GlanceColors.text100,
                fontSize = 12.5.sp,
            ),
            maxLines = 2,
        )
    }
}
