/*
 * Renders a dismissible onboarding card: a rounded box holding a title row with a close button,
 * body text, and a row with a filled primary button beside a text button with an arrow icon. The
 * caller supplies every string and the three callbacks, and the composable holds no state of its
 * own. Each click only invokes the matching lambda, so the caller decides whether the card stays
 * on screen. A private preview shows the card with sample copy inside MaterialTheme.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.backgroundOnboarding
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.titleOnboarding
import com.fenrevia.zeitonline.compose.descriptionOnboarding
import com.fenrevia.zeitonline.compose.primaryButtonOnboarding

/**
 * A null primaryButtonLabel still draws the primary button and keeps it clickable, just with an
 * empty label, because the text falls back to an empty string below.
 */
@Composable
fun OnboardingUI(
    title: String,
    text: String,
    primaryButtonLabel: String?,
    onPrimaryButtonClick: () -> Unit,
    secondaryButtonLabel: String,
    onSecondaryButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Padding comes before background in the modifier chain, so the 16dp ring stays outside the
    // painted rounded area and acts as an outer margin; swapping the two would colour the margin
    // too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp) // margin 16.dp
            .background(Color.backgroundOnboarding, shape = RoundedCornerShape(4.dp))
    ) {
        // Only the start side is padded. The end side gets its spacing from the 14dp end padding
        // on the body text and from the button row's own layout.
        Column(
            modifier = Modifier
                .padding(start = 16.dp) // padding 16.dp
        ) {
            // Title + Close Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween pushes the close button to the far end. A long title shares the row
                // with the icon button rather than overlapping it.
                Text(
                    text = title,
                    color = Color.titleOnboarding,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.tabletgothic_bold, FontWeight.Normal))
                )
                // The close button only calls onDismiss. Hiding the card is left to the caller.
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        tint = Color.titleOnboarding,
                        contentDescription = ""
                    )
                }
            }

            // Body Text
            Text(
                text = text,
                color = Color.descriptionOnboarding,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.tabletgothic_regular)),
                lineHeight = 20.sp,
                modifier = Modifier
                    .offset(y = (-10).dp) // move up 10dp
                    .padding(end = 14.dp)
            )

            // The body text's -10dp offset moves it up only when drawn, not in layout, so this
            // Spacer is still placed below the text's unshifted bounds. The visible gap to the
            // buttons is therefore about 6 + 10 = 16dp.
            Spacer(modifier = Modifier.height(6.dp))

            // Buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets the primary button take whatever width is left once the
                // TextButton has been measured, so SpaceBetween has no free space left to
                // distribute. With contentPadding set to 0, the label's own 8dp padding and the
                // 40dp minimum height set the button's size.
                Button(
                    onClick = onPrimaryButtonClick,
                    shape = RoundedCornerShape(4.dp),
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.background0
                    )
                ) {
                    Text(
                        primaryButtonLabel ?: "",
                        color = Color.primaryButtonOnboarding,
                        modifier = Modifier.padding(8.dp),
                        style = TextStyles.gothicBold
                    )
                }

                // The fixed 40dp height matches the primary button's minimum height, so both
                // buttons line up when centred vertically in the row.
                TextButton(
                    onClick = onSecondaryButtonClick,
                    modifier = Modifier.height(40.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = secondaryButtonLabel,
                            color = Color.titleOnboarding,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.tabletgothic_regular, FontWeight.Normal))
                        )
                        // The arrow is decorative, so its null contentDescription leaves the label
                        // text as the button's only description.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right),
                            contentDescription = null,
                            tint = Color.titleOnboarding
                        )
                    }
                }
            }
        }

    }
}

/**
 * With showBackground false, the preview shows only the card's own rounded background, and the
 * 16dp margin around it stays transparent.
 */
@Preview(showBackground = false)
@Composable
private fun OnboardingUiPreview() {
    MaterialTheme {
        // The callbacks are no-op lambdas, so clicks in the preview have no effect.
        OnboardingUI(
            title = "Probieren Sie doch mal unsere Vorlesefunktion",
            text = "Sie hören uns weder inkognito noch auf dem Klo. Also will das Ohr mit: die hochladen auf audio.example.",
            primaryButtonLabel = "Audiofunktion entdecken",
            onPrimaryButtonClick = {},
            secondaryButtonLabel = "Ignorieren",
            onSecondaryButtonClick = {},
            onDismiss = {}
        )
    }
}
