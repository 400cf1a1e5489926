/*
 * Builds and shows this app's modal dialogs: a bookmark-limit login prompt, an audio paywall, an
 * article-gift prompt, and a pair of billing alerts. Each show method inflates or builds its
 * dialog and wires its controls. Those controls close the dialog and report through the global
 * TrackingEventListener and NavigationEventListener dispatchers rather than returning results.
 * Shared state is small. blockingAlert links showBlockingAlert to showSuccessAlert and dismiss.
 * coroutineScope runs the gift-link fetch. The audio paywall blurs decorView while it is open.
 */
package com.fenrevia.zeitonline.billing.lib

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.IconMapper
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.loadImage
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigAudioPaywall
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Takes a Context for inflating layouts and reading strings, the view that is blurred behind the
 * audio paywall, UserService for the login URL, and the article gift view model whose freebieUrl
 * stream and fetchFreebieArticleUrl call drive the gift dialog.
 */
class AlertManager(
    private val context: Context,
    private val decorView: View,
    private val userService: UserService,
    val articleGiftViewModel: ArticleGiftViewModel
) {
    /** The form its factory builds: the dialogs go over [activity]'s window. */
    constructor(activity: Activity, userService: UserService, articleGiftViewModel: ArticleGiftViewModel) :
        this(activity, activity.window.decorView, userService, articleGiftViewModel)

    /**
     * Holds only the most recently shown blocking alert; showSuccessAlert and dismiss close it
     * through this reference.
     */
    private var blockingAlert: AlertDialog? = null
    /**
     * The scope has no dispatcher, so coroutines launched in it run on Dispatchers.Default; only
     * the gift dialog's link button uses it.
     */
    private val coroutineScope = CoroutineScope(Job())

    fun showBookmarkAlertDialog(uuid: String, size: Int) {
        val bookmarkAlertDialog =
            LayoutInflater.from(context).inflate(R.layout.bookmark_alert_dialog, null)
        val cancelView = bookmarkAlertDialog.findViewById<TextView>(R.id.cancel)
        val closeButton = bookmarkAlertDialog.findViewById<ImageView>(R.id.closeButton)
        val loginButton = bookmarkAlertDialog.findViewById<Button>(R.id.loginButton)
        val alertText = bookmarkAlertDialog.findViewById<TextView>(R.id.alertText)
        // size fills the number placeholder of bookmark_alert_message.
        alertText?.text = context.getString(R.string.bookmark_alert_message, size)

        val dialog = AlertDialog.Builder(context)
            .setView(bookmarkAlertDialog)
            .create()

        // A transparent window background keeps the default dialog frame from drawing behind the
        // inflated layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()

        val listener = View.OnClickListener { view ->
            dialog.cancel()
            when (view.id) {
                R.id.cancel -> {
                    // Only the cancel text clears the temporary bookmark ids from push; the close
                    // icon leaves them in place.
                    Util.removeAllTempBookmarkIdsFromPush(context)
                    TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "cancel"))
                }
                R.id.closeButton -> {
                    TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "close"))
                }
                R.id.loginButton -> {
                    NavigationEventListener.dispatch(NavigationEvent.OpenLogin(userService.getLoginUrlWithRedirectParameter()))
                    TrackingEventListener.dispatch(TrackingEvent.BookmarkAlertDialogView(uuid, "merkliste_login"))
                }
            }
        }

        // The cancel listener is empty, so a back press or outside touch closes the dialog without
        // any tracking event; events come only from the three controls.
        dialog.setOnCancelListener { }
        // The safe calls mean a layout without one of these ids leaves that control unwired
        // instead of throwing.
        cancelView?.setOnClickListener(listener)
        closeButton?.setOnClickListener(listener)
        loginButton?.setOnClickListener(listener)
    }

    fun showAudioPaywallAlertDialog(audioPaywall: ConfigAudioPaywall?) {
        // A null config shows nothing; otherwise title, text, header, button label and login
        // option all come from it.
        audioPaywall?.let {
            val audioPaywallAlertDialog =
                LayoutInflater.from(context).inflate(R.layout.audio_paywall_alert_dialog, null)
            val closeButton = audioPaywallAlertDialog.findViewById<ImageView>(R.id.closeButton)
            val headerIcon = audioPaywallAlertDialog.findViewById<ImageView>(R.id.headerIcon)
            val closeCircledButton =
                audioPaywallAlertDialog.findViewById<ImageView>(R.id.closeCircledButton)
            val actionButton = audioPaywallAlertDialog.findViewById<MaterialButton>(R.id.actionButton)
            val title = audioPaywallAlertDialog.findViewById<TextView>(R.id.alertTitle)
            val description = audioPaywallAlertDialog.findViewById<TextView>(R.id.alertDescription)
            val loginButton = audioPaywallAlertDialog.findViewById<TextView>(R.id.loginButton)
            val footerText = audioPaywallAlertDialog.findViewById<TextView>(R.id.footerText)
            title.text = audioPaywall.title
            description.text = audioPaywall.text

            val image = audioPaywallAlertDialog
                .findViewById<ImageView>(R.id.headerImage)
            val imageContainer = audioPaywallAlertDialog
                .findViewById<RelativeLayout>(R.id.header)


            val imageNetworkData = audioPaywall.image

            // With an image, the header shows it through ImageMapper. Without one, the header is
            // hidden and the plain close button and a mapped icon take its place, so the close
            // control used depends on this branch.
            if (imageNetworkData != null) {
                image.visibility = View.VISIBLE
                val imageMapper = ImageMapper()
                image.loadImage(
                    imageMapper.map(imageNetworkData),
                    ImageVariant.Standard
                )
            } else {
                // Without a header image, show the plain close button and an icon instead
                imageContainer.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
                val iconName = audioPaywall.icon
                headerIcon.visibility = View.VISIBLE
                val iconMapper = IconMapper()
                headerIcon.setImageResource(iconMapper.mapIcon(iconName))
            }

            actionButton.text = audioPaywall.button.label

            val dialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setView(audioPaywallAlertDialog)
                .create()

            // The login flag decides between a login link that tracks "login", opens login and
            // dismisses, or hiding both the link and the footer text.
            if (audioPaywall.login) {
                loginButton.visibility = View.VISIBLE
                loginButton.setOnClickListener {
                    TrackingEventListener.dispatch(
                        TrackingEvent.AudioPaywallEvent(
                            "login",
                            audioPaywall.id,
                            audioPaywall.title,
                            audioPaywall.template
                        )
                    )
                    NavigationEventListener.dispatch(NavigationEvent.OpenLogin(userService.getLoginUrlWithRedirectParameter()))
                    // dismiss rather than cancel, so leaving through login fires no "close" event.
                    dialog.dismiss()
                }
            } else {
                loginButton.visibility = View.GONE
                footerText.visibility = View.GONE
            }
            dialog.window?.setGravity(Gravity.CENTER)
            // RenderEffect exists only from API 31, so the 10-pixel blur behind the dialog is
            // applied only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                decorView.applyBlurEffect(10f)
            }

            // Each time the dialog appears it sends "view" and then "load", in that order.
            dialog.setOnShowListener {
                TrackingEventListener.dispatch(
                    TrackingEvent.AudioPaywallEvent(
                        "view",
                        audioPaywall.id,
                        audioPaywall.title,
                        audioPaywall.template
                    )
                )
                TrackingEventListener.dispatch(
                    TrackingEvent.AudioPaywallEvent(
                        "load",
                        audioPaywall.id,
                        audioPaywall.title,
                        audioPaywall.template
                    )
                )
            }

            // A cancel is followed by a dismiss, so this clears the blur on every way the dialog
            // closes, including the action and login buttons.
            dialog.setOnDismissListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    decorView.setRenderEffect(null)
                }
            }

            // Besides clearing the blur, this listener is where the "close" event comes from; it
            // runs only for cancel, meaning the close buttons, back or outside touch.
            dialog.setOnCancelListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    decorView.setRenderEffect(null)
                }
                TrackingEventListener.dispatch(
                    TrackingEvent.AudioPaywallEvent(
                        "close",
                        audioPaywall.id,
                        audioPaywall.title,
                        audioPaywall.template
                    )
                )
            }

            // The link opens stacked, the dialog is dismissed without a "close" event, and
            // "submit" is sent last.
            actionButton.setOnClickListener {
                NavigationEventListener.dispatch(NavigationEvent.OpenLinkStacked(audioPaywall.button.link))
                dialog.dismiss()

                TrackingEventListener.dispatch(
                    TrackingEvent.AudioPaywallEvent(
                        "submit",
                        audioPaywall.id,
                        audioPaywall.title,
                        audioPaywall.template
                    )
                )
            }

            // Both close controls cancel, so they share the blur removal and "close" tracking of
            // the cancel listener.
            closeButton.setOnClickListener {
                dialog.cancel()
            }

            closeCircledButton.setOnClickListener {
                dialog.cancel()
            }

            dialog.show()

            val desiredWidth = 350.dpToPx

            // The window width is fixed to 350 dp, converted to pixels by dpToPx, while the height
            // wraps the content.
            dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * As a member extension it can be called only inside AlertManager, and callers must guard it
     * to API 31 or later. MIRROR tile mode samples mirrored content past the view's edges, so the
     * blurred border does not fade out.
     */
    fun View.applyBlurEffect(radius: Float) {
        val blurEffect: RenderEffect =
            RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR)
        setRenderEffect(blurEffect)
    }

    fun showArticleFreebiesAlertDialog(
        lifecycleOwner: LifecycleOwner,
        articleId: String?,
        url: String?,
        used: Int,
        allowance: Int
    ) {
        val articleFreebieAlertDialog =
            LayoutInflater.from(context).inflate(R.layout.article_freebies_alert_dialog, null)
        val cancelView = articleFreebieAlertDialog.findViewById<TextView>(R.id.cancel)
        val closeButton = articleFreebieAlertDialog.findViewById<ImageView>(R.id.closeButton)
        val linkButton = articleFreebieAlertDialog.findViewById<MaterialButton>(R.id.linkButton)
        val freebieText = articleFreebieAlertDialog.findViewById<TextView>(R.id.freebieText)

        // used and allowance decide the message and button text before the dialog is shown.
        setup(freebieText, linkButton, used, allowance)

        val dialog = AlertDialog.Builder(context)
            .setView(articleFreebieAlertDialog)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()

        val freeBieUrl = articleGiftViewModel.freebieUrl

        // The first URL emitted after the link button was tapped opens the share sheet and sends
        // one "copy-link" event. The gift id is the text after "freebie="; if that marker is
        // missing, the whole URL is used.
        // With allowance 5 and used 2 the quota reads "3/5".
        var shareRequested = false
        // lateinit lets the observer lambda refer to itself, so it can unregister from inside its
        // own callback.
        lateinit var freebieObserver: Observer<String>
        freebieObserver = Observer { freebieUrl ->
            if (!shareRequested) return@Observer
            // Unregistering before sharing means a second emission cannot open the share sheet
            // again.
            freeBieUrl.removeObserver(freebieObserver)
            context.share(freebieUrl);
            TrackingEventListener.dispatch(
                TrackingEvent.ArticleGiftEvent(
                    "copy-link",
                    freebieUrl.substringAfter("freebie="),
                    "${allowance - used}/$allowance",
                    articleId,
                    url
                )
            )
        }
        // Not observe(): SingleLiveEvent wraps that observer, so removeObserver would miss it.
        freeBieUrl.observeForever(freebieObserver)

        val listener = View.OnClickListener { view ->
            when (view.id) {
                R.id.cancel -> dialog.cancel()
                R.id.closeButton -> dialog.cancel()
                R.id.linkButton -> {
                    // The flag is set before the fetch starts, so the URL it posts is accepted by
                    // the observer.
                    shareRequested = true
                    coroutineScope.launch {
                        try {
                            // Without a URL nothing is posted, so the observer goes with the dialog.
                            if (articleGiftViewModel.fetchFreebieArticleUrl(articleId, url) == null) shareRequested = false
                            // Cancelling leads to the dismiss listener, which reads the flag: true
                            // keeps the observer waiting for the posted URL, false removes it.
                            dialog.cancel()
                        } catch (e: Exception) {
                            // On an exception the stack trace is printed, the dialog stays open
                            // and the flag stays true.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        dialog.setOnCancelListener { }
        dialog.setOnDismissListener {
            // The observer is removed here only when no share is pending. When a share is pending,
            // it removes itself once the URL arrives.
            if (!shareRequested) freeBieUrl.removeObserver(freebieObserver)
        }
        cancelView?.setOnClickListener(listener)
        closeButton?.setOnClickListener(listener)
        linkButton?.setOnClickListener(listener)

    }

    /**
     * Either count being null returns early and leaves the layout's own text. Otherwise
     * freebiesLeft picks the branch. Allowance 5 with 2 used gives 3, which uses the giveaway
     * texts with 3 and 5. With 5 or more used, the count is 0 or below, which uses the no-freebie
     * texts and drops the button icon.
     */
    private fun setup(
        freebieText: TextView?, linkButton: MaterialButton?, freebieUsed: Int?, freebieAllowance: Int?
    ) {
        if (freebieAllowance == null || freebieUsed == null) return
        val freebiesLeft = freebieAllowance - freebieUsed
        val primaryColor = context.resolveThemeColor(R.attr.z_color_dark)
        val linkButtonText: String
        val text: String

        if (freebiesLeft > 0) {
            linkButtonText = context.getString(R.string.article_giveaway_button)
            text = context.getString(
                R.string.article_giveaway_message,
                freebiesLeft,
                freebieAllowance
            )
        } else {
            linkButtonText = context.getString(R.string.article_giveaway_button_no_freebies)
            text = context.getString(R.string.article_giveaway_message_no_freebies)
            linkButton?.icon = null
        }

        // Highlight the "left/allowance Artikeln" part of the message
        val freebiesLeftText = SpannableString(text)
        // Same test as freebiesLeft > 0, so only the giveaway message is highlighted.
        if (freebieAllowance - freebieUsed > 0) {
            try {
                val determiningString = "$freebiesLeft/$freebieAllowance Artikeln"
                // With 3 left of 5 the search text is "3/5 Artikeln", 12 characters long, so a
                // match at index 20 colors 20 to 32. When there is no match, start is -1, setSpan
                // throws, the catch logs it and the message appears uncolored.
                val start = text.indexOf(determiningString)
                val end = start + determiningString.length
                freebiesLeftText.setSpan(
                    ForegroundColorSpan(primaryColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                Timber.e("Error while manipulation spannable string")
            }
        }

        freebieText?.text = freebiesLeftText
        linkButton?.text = linkButtonText
    }

    private fun saveToClipboard(freebieArticleUrl: String, dialog: AlertDialog) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The URL goes to the clipboard as plain text with the clip label "label", and the dialog
        // is then cancelled.
        val clip = ClipData.newPlainText("label", freebieArticleUrl)
        clipboard.setPrimaryClip(clip)

        dialog.cancel()
    }

    fun showSuccessAlert(sku: String?) {
        // A purchase success first closes any blocking alert that is still open.
        blockingAlert?.dismiss()

        // Only the two listed SKUs get a message; null or any other SKU gets an empty message
        // under the same title and button.
        val message = when (sku) {
            "monat_abo_zona" -> {
                context.resources.getString(R.string.billing_success_alert_message_digital_abo)
            }
            "monat_abo_pur" -> {
                context.resources.getString(R.string.billing_success_alert_message_pur_subscription)
            }
            else -> ""
        }

        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(context.resources.getString(R.string.billing_success_alert_title))
            .setMessage(message)
            .setCancelable(false)
            .setNeutralButton(
                context.resources.getString(R.string.billing_success_alert_success_button_text)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun showBlockingAlert() {
        // Not cancelable and without buttons, the alert stays until dismiss() or showSuccessAlert
        // closes it; show() displays it and returns the dialog kept here.
        blockingAlert = AlertDialog.Builder(context)
            .setTitle(context.resources.getString(R.string.billing_blocking_alert_title))
            .setMessage(context.resources.getString(R.string.billing_blocking_alert_message))
            .setCancelable(false)
            .show()
    }

    fun dismiss() {
        // This does nothing when no blocking alert was shown. The reference is not cleared, so
        // later calls reach the same dialog.
        blockingAlert?.dismiss()
    }
}
