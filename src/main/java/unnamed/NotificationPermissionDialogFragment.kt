/*
 * Shows a dialog that tells the user notifications are not allowed, with one action that opens the
 * system notification settings and one that cancels. onCreateDialog takes the platform dialog from
 * DialogFragment, puts a ComposeView into it, sizes its window by device type and then sets a Card
 * that hosts NotificationPermissionDialogContent. The content composable only reports clicks
 * through its two lambdas, while the fragment decides what each click does and dismisses the
 * dialog afterwards.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.background0
import com.fenrevia.zeitonline.compose.border70
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isTablet

/**
 * channelIdToRedirectTo picks the settings target: when it is null the general notification
 * settings are opened, otherwise that channel id is passed to PushViewModel.
 */
class NotificationPermissionDialogFragment(private val channelIdToRedirectTo: String? = null) : DialogFragment() {

    companion object {
        const val TAG = "NotificationPermissionDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog built by the superclass is kept, but its content is replaced by the
        // ComposeView below, so the look comes from Compose rather than a dialog theme layout.
        val dialog = super.onCreateDialog(savedInstanceState)
        val composeView = ComposeView(requireContext()).apply {
            // Phones get 16dp of horizontal padding because their window spans the full width,
            // which keeps the card off the screen edges; tablets skip it because their window is
            // already capped at 420dp.
            if (!context.isTablet()) {
                setPadding(16.dpToPx, 0, 16.dpToPx, 0)
            }
        }
        dialog.setContentView(composeView)

        dialog.window?.apply {
            // Tablets get a fixed width of 420dp converted to pixels, phones use MATCH_PARENT, and
            // in both cases the height wraps the content.
            val maxWidth = if (context.isTablet()) 420.dpToPx else ViewGroup.LayoutParams.MATCH_PARENT
            setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clearing the window background leaves only the Card's rounded corners, colour and
            // elevation visible, with no default dialog frame behind it.
            setBackgroundDrawable(null)
        }

        // setContent runs after the view is attached to the dialog, so the composition is hosted
        // inside the dialog window.
        composeView.setContent {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(containerColor = Color.background0),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                NotificationPermissionDialogContent(
                    onSettingsClick = {
                        // Redirect to notification settings
                        if (channelIdToRedirectTo == null) {
                            // With no channel id given, the general notification settings of the
                            // app are opened.
                            PushViewModel.openNotificationSettings()
                        } else {
                            // Because channelIdToRedirectTo is a val, the null check smart-casts
                            // it to a non-null String here.
                            PushViewModel.checkAndRedirectToNotificationChannel(channelIdToRedirectTo)
                        }
                        dismiss()
                    },
                    onCancelClick = {
                        dismiss()
                    }
                )
            }
        }

        return dialog
    }

    /**
     * Stateless layout that holds no state of its own, so the same content could be shown with
     * other callbacks.
     */
    @Composable
    fun NotificationPermissionDialogContent(
        onSettingsClick: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        // The outer column adds 24dp at the top and 6dp at the bottom, while the buttons below are
        // left without side padding so they span the full card width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.background0)
                .padding(top = 24.dp, bottom = 6.dp)
        ) {
            // Title and description section - horizontal padding only
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // The explicit line break splits the title into two centred lines.
                Text(
                    text = "Berechtigung für\nBenachrichtigungen fehlt",
                    textAlign = TextAlign.Center,
                    style = TextStyles.gothicBold.copy(
                        color = Color.text100,
                        fontSize = 20.sp,
                        lineHeight = 24.sp
                    ),
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // The 27sp line height gives the longer body text more spacing than the title's
                // 24sp.
                Text(
                    text = "Damit wir Ihnen Benachrichtigungen zustellen können, müssen sie für die ZEIT App erlaubt werden und die entsprechende Kategorie aktiv sein.\nSie können für jede Benachrichtigungskategorie einstellen, wie die Push dargestellt werden soll.",
                    textAlign = TextAlign.Center,
                    style = TextStyles.gothicRegular.copy(
                        color = Color.text100,
                        fontSize = 16.sp,
                        lineHeight = 27.sp
                    ),
                    modifier = Modifier.padding(bottom = 24.dp)
                )
            }

            // Buttons - full width, no padding
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Primary button - full width
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .border(1.dp, Color.border70, RectangleShape)
                        .clickable { onSettingsClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The whole 48dp box is clickable, not just the text, and its 1dp rectangular
                    // border sets it apart from the cancel button.
                    Text(
                        text = "Einstellungen öffnen",
                        style = TextStyles.gothicBold.copy(
                            color = Color.text70,
                            fontSize = 16.sp
                        )
                    )
                }

                // Secondary button - full width
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable { onCancelClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The cancel button has the same size as the primary one but no border and a
                    // regular rather than bold font.
                    Text(
                        text = "Abbrechen",
                        style = TextStyles.gothicRegular.copy(
                            color = Color.text70,
                            fontSize = 16.sp
                        )
                    )
                }
            }
        }
    }
}
