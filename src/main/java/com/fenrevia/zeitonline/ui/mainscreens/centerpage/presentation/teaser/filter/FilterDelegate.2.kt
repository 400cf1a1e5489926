package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.text100

/**
 * Centered title, description and reset button, each at 16sp; the reset callback is optional.
 */
@Composable
internal fun FilterEmptyState(onResetFilters: (() -> Unit)?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.filter_empty_title),
            color = Color.text100,
            textAlign = TextAlign.Center,
            style = TextStyles.gothicBold.copy(fontSize = 16.sp)
        )
        Text(
            text = stringResource(id = R.string.filter_empty_description),
            color = Color.text100,
            textAlign = TextAlign.Center,
            style = TextStyles.gothicRegular.copy(fontSize = 16.sp)
        )
        // The button is shown even when onResetFilters is null, and clicking it then does nothing.
        // Its 24dp top padding adds to the column's 8dp spacing, so the gap above it is 32dp.
        Button(
            modifier = Modifier
                .padding(top = 24.dp)
                .height(55.dp),
            onClick = { onResetFilters?.invoke() },
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.background10,
                contentColor = Color.text100,
            ),
            elevation = ButtonDefaults.buttonElevation(0.dp),
        ) {
            // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same
            // way in every language.
            Text(text = stringResource(id = R.string.filter_empty_button).uppercase())
        }
    }
}
