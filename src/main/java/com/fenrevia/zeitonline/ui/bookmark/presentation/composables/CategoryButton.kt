/*
 * Draws a tappable category label as a rounded, bordered box whose fill shows whether it is
 * active, and passes taps to the caller's onClick; a preview shows the active look.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenrevia.zeitonline.compose.background10
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.modifyIf
import com.fenrevia.zeitonline.compose.noRippleClickable

/**
 * The button keeps no state: the caller decides which category is active and passes isActive, and
 * the button only reports taps through onClick.
 */
@Composable
fun CategoryButton(
    modifier: Modifier = Modifier,
    text: String,
    isActive: Boolean,
    onClick: () -> Unit
){
    Box(
        modifier = modifier
            .border(1.dp, Color.border70, RoundedCornerShape(4.dp))
            .modifyIf(isActive){
                // This uses the same 4.dp corner radius as the border, so the fill follows the
                // outline; modifyIf receives isActive to gate it.
                background(Color.background10, RoundedCornerShape(4.dp))
            }
            .padding(8.dp)
            .noRippleClickable {
                onClick.invoke()
            }
    ){
        // Text colour and style are the same in both states, so only the background marks the
        // active category.
        Text(text = text,
            color = Color.text100,
            style = TextStyles.gothicRegular)
    }
}

@Preview(showBackground = true)
@Composable
private fun CategoryButtonPreview(){
    MaterialTheme {
        // isActive = true makes the preview show the filled background, and the empty onClick
        // makes taps do nothing.
        CategoryButton(text = "ALL", isActive = true, onClick = { })
    }
}
