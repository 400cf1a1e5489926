/*
 * Builds one column that fills its parent, with background0 and 16 dp horizontal padding, so every
 * row including the footer shares the same side margins. Title and description use fixed text
 * sizes (24 sp and 14 sp) and fixed vertical gaps. Everything of variable size lives in the
 * content slot.
 */
package com.fenrevia.zeitonline.push.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.noRippleClickable
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.push.PushViewModel

/**
 * Frame of the notification settings screens: the title and an optional description on top, the
 * content in the remaining height, and a footer link that opens the app's notification settings
 * in the system.
 */
@Composable
fun ScreenWithTitleAndFooter(
    title: String,
    description: String? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.background0)
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = title,
            style = TextStyles.gothicBold.copy(
                color = Color.text100,
                fontSize = 24.sp,
            ),
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp)
        )
        // Without a description, neither the text nor its 24 dp gap is laid out, so the content
        // starts right under the title's own 24 dp bottom padding.
        if (description != null) {
            Text(
                text = description,
                style = TextStyles.gothicRegular.copy(
                    color = Color.text55,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }
        // weight(1f) gives the box the height left over once the title, description and footer are
        // measured, which keeps the footer at the bottom. Content taller than that space is not
        // scrolled by this frame.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
        // fillMaxWidth comes before the click handler and the padding after it, so the whole row
        // width plus its 16 dp top and bottom padding react to a tap, without a ripple.
        Text(
            text = stringResource(R.string.followings_bottom_sheet_manage_notifications),
            style = TextStyles.gothicRegular.copy(
                color = Color.text70,
                fontSize = 14.sp,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { PushViewModel.openNotificationSettings() }
                .padding(vertical = 16.dp)
        )
    }
}
