/*
 * Renders a placeholder card: a bold 20sp title above a smaller 14sp grey subtitle, both taken
 * from string resources, with a 16dp gap between them. The column sits on a tinted background with
 * 4dp rounded corners and 16dp inner padding. The caller's modifier is applied first, so the
 * caller controls size and position and the card styling is added after it.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55

@Composable
fun CpExtraFollowingsDashboardPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the tint and rounded shape cover the whole padded area
    // and the text is inset 16dp inside it.
    Column(
        modifier = modifier
            .background(Color.background10, RoundedCornerShape(4.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.cpextra_followings_placeholder_title),
            style = TextStyles.gothicBold.copy(color = Color.text100, fontSize = 20.sp)
        )
        // Fixed vertical gap, since the column itself uses Arrangement.Top with no spacing.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.cpextra_followings_placeholder_subtitle),
            style = TextStyles.gothicRegular.copy(color = Color.text55, fontSize = 14.sp)
        )
    }

}

@Preview
@Composable
private fun CpExtraFollowingsDashboardPlaceholderPreview() {
    // The preview needs a MaterialTheme around the card, while colours and fonts come from the
    // app's own Color and TextStyles values.
    MaterialTheme {
        CpExtraFollowingsDashboardPlaceholder()
    }
}
