/*
 * Shows notification settings in a Compose view inside a view-binding layout, as either the main
 * settings list or a details page chosen by the fragment arguments. newInstance stores the screen
 * type name and an optional Gson-serialized DestinationPage in the arguments. The screenType and
 * destinationPage getters re-read and re-parse those arguments on every access. onViewCreated
 * starts a followings sync on the activity-scoped PushViewModel and installs an insets listener,
 * and onResume then builds the content. Tags come from the shared PushViewModel, while settings
 * come from this fragment's own NotificationsViewModel.
 */
package com.fenrevia.zeitonline.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.fenrevia.zeitonline.databinding.FragmentNotificationBinding
import com.fenrevia.zeitonline.push.PushViewModel
import com.fenrevia.zeitonline.push.data.model.DestinationPage
import com.fenrevia.zeitonline.push.ui.settings.NotificationSettingsDetails
import com.fenrevia.zeitonline.push.ui.settings.NotificationsScreen
import com.fenrevia.zeitonline.shared.extensions.makeSound
import dagger.hilt.android.AndroidEntryPoint

/**
 * The explicit Fragment::class argument and the generated Hilt_NotificationFragment superclass are
 * Hilt's form for injecting without the Gradle plugin's superclass rewriting.
 */
@AndroidEntryPoint(Fragment::class)
class NotificationFragment : Hilt_NotificationFragment() {

    private var _binding: FragmentNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so tags and sync state are shared with other screens, unlike the
     * fragment-scoped viewModel below.
     */
    private val pushViewModel by activityViewModels<PushViewModel>()
    private val viewModel by viewModels<NotificationsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, for example when returning from the back stack.
        pushViewModel.syncFollowingsNotifications()
        // Keeps the existing horizontal padding and replaces top and bottom with the system bar
        // insets; returning the insets unconsumed leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val leftPadding = view.paddingLeft
            val topPadding: Int = systemBarsInsets.top
            val rightPadding = view.paddingRight
            val bottomPadding: Int = systemBarsInsets.bottom
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            insets
        }
    }

    private fun setContent() {
        binding.composeView.setContent {
            // A null screenType renders nothing at all.
            if (screenType == NotificationScreenType.MAIN_SETTINGS) {
                NotificationsScreen(
                    notificationSettings = viewModel.getStateHolder().notificationSettings.value.orEmpty().filterNotNull(),
                    tags = pushViewModel.tags.collectAsState().value,
                    arePushNotificationsEnabled = PushViewModel.arePushNotificationsEnabled()
                )
            } else if (screenType == NotificationScreenType.SETTINGS_DETAILS) {
                val page = destinationPage
                // The warning appears only when the title is exactly this string; any other title
                // gets no description.
                val warningMessage = if (page?.title == "Eilmeldungen") {
                    "Diese Einstellungen beziehen sich nur auf Eilmeldungen. Wenn Sie beispielsweise Sport deaktivieren, kann es sein, dass Sie weiterhin Redaktionsempfehlungen zum Thema Sport erhalten."
                } else {
                    null
                }
                // When the page or its items are null, the details screen is not shown.
                page?.items?.let {
                    NotificationSettingsDetails(
                        title = page?.title ?: "",
                        description = warningMessage,
                        items = it,
                        tags = pushViewModel.tags.collectAsState().value,
                        arePushNotificationsEnabled = PushViewModel.arePushNotificationsEnabled()
                    )
                }
            }
        }
    }

    /**
     * Rebuilding the content on every resume re-reads arePushNotificationsEnabled(), which is a
     * plain call rather than observed state.
     */
    override fun onResume() {
        super.onResume()
        setContent()
    }

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
        view?.makeSound()
    }

    // Any screen type other than SETTINGS_DETAILS falls back to the main settings
    @JvmName("parseScreenType")
    private fun getScreenType(): NotificationScreenType? {
        return when(arguments?.getString(PARAM_SCREEN_TYPE)) {
            null -> null
            "SETTINGS_DETAILS" -> NotificationScreenType.SETTINGS_DETAILS
            else -> NotificationScreenType.MAIN_SETTINGS
        }
    }

    @JvmName("parseDestinationPage")
    private fun getDestinationPage(): DestinationPage? {
        // When the argument is absent, the result is null; otherwise the JSON written by
        // newInstance is parsed back with Gson.
        val destPageString = arguments?.getString(PARAM_DESTINATION_PAGE)
        return destPageString?.let {
            Gson().fromJson(it, DestinationPage::class.java)
        }
    }

    companion object {
        private const val PARAM_SCREEN_TYPE = "screenType"
        private const val PARAM_DESTINATION_PAGE = "destinationPage"

        const val NAVIGATION_LINK_TYPE = "navigationLink"
        const val TOGGLE_TYPE = "toggle"


        /**
         * The enum name is stored as the argument, and getScreenType matches the literal
         * "SETTINGS_DETAILS", so renaming that constant would route it to MAIN_SETTINGS.
         */
        fun newInstance(screenType: NotificationScreenType, destinationPage: DestinationPage? = null): NotificationFragment {
            val args = Bundle().apply {
                putString(PARAM_SCREEN_TYPE, screenType.name)
                // The key is omitted for a null page, so getDestinationPage later returns null.
                if (destinationPage != null) {
                    putString(PARAM_DESTINATION_PAGE, Gson().toJson(destinationPage))
                }
            }
            val fragment = NotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Custom getters, not cached values, so setContent copies destinationPage into a local to
     * avoid parsing it twice.
     */
    private val screenType: NotificationScreenType? get() = getScreenType()
    private val destinationPage: DestinationPage? get() = getDestinationPage()
}
