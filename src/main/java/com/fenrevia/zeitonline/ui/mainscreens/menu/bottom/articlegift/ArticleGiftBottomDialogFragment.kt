/*
 * Shows a bottom sheet that offers to gift the current article. It reads the article id, the URL,
 * the used count and the allowance from the fragment arguments. The message and button change
 * depending on whether any gifts remain. Tracking events are sent for the shown, quota-exceeded,
 * abort and copy-link cases. The link button starts a coroutine that asks the view model for a
 * gift URL, while the freebieUrl observer set in onViewCreated shares each emitted URL and tracks
 * it. The binding only exists between onCreateView and onDestroyView, and the coroutine scope
 * lives until onDestroy.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentArticleFreebiesBottomSheetBinding
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt generates the Hilt_ base class, which extends BottomSheetDialogFragment and injects this
 * fragment when it attaches.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ArticleGiftBottomDialogFragment : Hilt_ArticleGiftBottomDialogFragment() {

    /**
     * Backing field for binding; it is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentArticleFreebiesBottomSheetBinding? = null
    private val articleGiftViewModel: ArticleGiftViewModel by viewModels()
    /**
     * A standalone scope with a plain Job that is not tied to the view lifecycle; onDestroy
     * cancels it so pending fetches stop together with the fragment.
     */
    private val coroutineScope = CoroutineScope(Job())
    /**
     * A missing bundle or key gives 0. If both used and allowance are 0, remaining is 0 and the
     * sheet shows the no-gift variant.
     */
    private val used: Int
        get() = arguments?.getInt(USED, 0) ?: 0
    private val allowance: Int
        get() = arguments?.getInt(ALLOWANCE, 0) ?: 0
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleFreebiesBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens the sheet fully expanded instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // emission arrives after the binding is cleared.
        articleGiftViewModel.freebieUrl.observe(this.viewLifecycleOwner) { freebieUrl ->
            context?.let { context -> context.share(freebieUrl) }
            TrackingEventListener.dispatch(
                TrackingEvent.ArticleGiftEvent(
                    ARTICLE_FREEBIE_COPY_LINK,
                    freebieUrl.substringAfter("freebie="),
                    "${allowance - used}/${allowance}",
                    arguments?.getString(ARTICLE_ID, null),
                    arguments?.getString(ARTICLE_URL, null)
                )
            )
        }
        setClickListeners()
    }

    private fun setup() {
        val remaining = allowance - used
        val context = requireContext()
        val colorPrimary = context.resolveThemeColor(R.attr.z_color_dark)

        val buttonText = if (remaining > 0) {
            getString(R.string.article_giveaway_button)
        } else {
            getString(R.string.article_giveaway_button_no_freebies).also {
                // In the no-gift case the button loses its icon as well as its label.
                binding.linkButton.setIcon(null)
            }
        }

        val text = if (remaining > 0) {
            getString(R.string.article_giveaway_message, remaining, allowance)
        } else {
            getString(R.string.article_giveaway_message_no_freebies)
        }
        val textSpannable = SpannableString(text)
        if (remaining > 0) {
            try {
                // Locates the count inside the formatted message so that only that part is
                // coloured, for example "7/10 Artikeln" for used 3 and allowance 10.
                val searchText = "$remaining/$allowance Artikeln"
                // Case-sensitive search. If the text is not found, startNumber is -1, setSpan
                // throws, and the catch logs it; the message then shows without colour and the
                // click event below is not sent.
                val startNumber = text.indexOf(searchText, 0, false)
                val endNumber = startNumber + searchText.length
                textSpannable.setSpan(
                    ForegroundColorSpan(colorPrimary),
                    startNumber, endNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This "click" event fires when the sheet is set up with gifts remaining, not on a
                // button tap.
                TrackingEventListener.dispatch(
                    TrackingEvent.ArticleGiftEvent(ARTICLE_FREEBIE_CLICK, "", "$remaining/$allowance")
                )
            } catch (exception: Exception) {
                Timber.e("Error while manipulation spannable string")
            }
        } else {
            TrackingEventListener.dispatch(
                TrackingEvent.ArticleGiftEvent(ARTICLE_FREEBIE_QUOTA_EXCEEDED, "", "$remaining/$allowance")
            )
        }

        binding.freebieText.text = textSpannable
        binding.linkButton.text = buttonText
    }

    private fun setClickListeners() {
        // Covers a back press or an outside tap. The close and cancel buttons send their own abort
        // event, and because they call dismiss() rather than cancel, this listener does not fire a
        // second time.
        dialog?.setOnCancelListener {
            TrackingEventListener.dispatch(
                TrackingEvent.ArticleGiftEvent(
                    ARTICLE_FREEBIE_ABORT,
                    "",
                    "${allowance - used}/${allowance}"
                )
            )
        }

        val listener = View.OnClickListener { view ->
            when (view.id) {
                R.id.closeButton, R.id.cancel -> {
                    dismiss()
                    TrackingEventListener.dispatch(
                        TrackingEvent.ArticleGiftEvent(
                            ARTICLE_FREEBIE_ABORT,
                            "",
                            "${allowance - used}/${allowance}"
                        )
                    )
                }
                R.id.linkButton -> {
                    coroutineScope.launch {
                        // Checks the quota again on each tap; with no gifts left the tap only
                        // closes the sheet.
                        if (allowance - used > 0) {
                            try {
                                // If the fragment is already detached, the fetch is skipped and
                                // the coroutine ends silently.
                                if (context != null) {
                                    val freebieArticleUrl = articleGiftViewModel.fetchFreebieArticleUrl(
                                        arguments?.getString(
                                            ARTICLE_ID,
                                            null
                                        ),
                                        arguments?.getString(
                                            ARTICLE_URL,
                                            null
                                        )
                                    )
                                }
                            } catch (exception: Exception) {
                                // Failures are only logged and the sheet stays open, so the user
                                // can tap again.
                                Timber.tag(TAG)
                                    .e("Error getting freebie article URL: $exception")
                            }
                        } else {
                            dismiss()
                        }
                    }
                }
            }
        }

        binding.cancel.setOnClickListener(listener)
        binding.closeButton.setOnClickListener(listener)
        binding.linkButton.setOnClickListener(listener)
    }

    /**
     * onCreateDialog reads this through the theme property, so the bottom sheet dialog gets this
     * style.
     */
    override fun getTheme(): Int = R.style.ArticleGiftBottomSheetStyle

    companion object {
        const val TAG = "ArticleGiftBottomDialogFragment"
        private const val USED = "used"
        private const val ARTICLE_URL = "articleUrl"
        private const val ARTICLE_ID = "uuid"
        private const val ALLOWANCE = "allowance"
        const val LIVE_URL = "https://www.publisher.example"
        const val STAGING_URL = "https://www.staging.publisher.example"
        const val ARTICLE_FREEBIE_COPY_LINK = "copy-link"
        const val ARTICLE_FREEBIE_CLICK = "click"
        const val ARTICLE_FREEBIE_ABORT = "abort"
        const val ARTICLE_FREEBIE_QUOTA_EXCEEDED = "quota-exceeded"
        const val ARTICLE_FREEBIE_LOAD = "load"

        /**
         * A null used or allowance is left out of the bundle, so the getters fall back to 0. The
         * id and URL are stored even when they are null.
         */
        fun newInstance(
            id: String?,
            url: String?,
            used: Int?,
            allowance: Int?
        ): ArticleGiftBottomDialogFragment {
            val bundle = Bundle()
            val fragment = ArticleGiftBottomDialogFragment()
            bundle.putString(ARTICLE_ID, id)
            bundle.putString(ARTICLE_URL, url)
            used?.let { bundle.putInt(USED, it) }
            allowance?.let { bundle.putInt(ALLOWANCE, it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
