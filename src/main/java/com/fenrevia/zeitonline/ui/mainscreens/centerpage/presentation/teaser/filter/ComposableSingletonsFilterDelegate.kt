package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles

// Content of the reset button shown in the filter empty state
internal val filterResetButtonContent: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.filter_reset_button)
    val style = TextStyles.gothicBold.copy(fontSize = 16.sp)
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = text,
        style = style,
    )
}
