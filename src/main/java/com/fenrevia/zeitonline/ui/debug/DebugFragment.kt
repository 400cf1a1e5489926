/*
 * Inflates the debug layout, adds an API-level chip group to its child container, and fills text
 * views with user, consent and A/B test data. All of this is read once when the view is created.
 * Changing a chip writes straight to DebugPrefs. The injected services are used from onViewCreated
 * on, so they must be injected by then.
 */
package com.fenrevia.zeitonline.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.abtests.ABTester
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.databinding.DebugApiSwitchViewBinding
import com.fenrevia.zeitonline.databinding.FragmentDebugBinding
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Debug screen: shows user, consent and A/B test state and lets the API level be switched. A new
 * API level takes effect after the app restarts.
 */
@AndroidEntryPoint(Fragment::class)
class DebugFragment : Hilt_DebugFragment() {

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var abTester: ABTester

    @Inject
    lateinit var consentManager: ConsentManager

    /**
     * Kept nullable so the view hierarchy can be released in onDestroyView while the fragment
     * lives on.
     */
    private var _binding: FragmentDebugBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDebugBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupApiLevelSwitch()
        showUserData()
        showConsent()
        showAbTest()
    }

    private fun setupApiLevelSwitch() {
        // The chip group is attached to the container here and built anew each time the view is
        // created.
        val apiSwitch = DebugApiSwitchViewBinding.inflate(layoutInflater, binding.childContentContainer, true)
        // The stored level is checked before the listener is set, so showing the current choice
        // does not write it back.
        val checkedId = when (DebugPrefs.getApiLevel(requireContext())) {
            ApiLevel.LIVE -> apiSwitch.liveChip.id
            ApiLevel.STAGING -> apiSwitch.staggingChip.id
            ApiLevel.OFFLINE -> apiSwitch.offlineChip.id
        }
        apiSwitch.apiLevelSelection.check(checkedId)
        // Maps the checked chip back to a level. Any id other than the staging or offline chip
        // stores LIVE.
        apiSwitch.apiLevelSelection.setOnCheckedChangeListener { _, id ->
            val apiLevel = when (id) {
                apiSwitch.staggingChip.id -> ApiLevel.STAGING
                apiSwitch.offlineChip.id -> ApiLevel.OFFLINE
                else -> ApiLevel.LIVE
            }
            DebugPrefs.setApiLevel(requireContext(), apiLevel)
        }
    }

    private fun showUserData() {
        // userData is nullable, and every field read from it falls back to empty text.
        val userData = userService.userData
        binding.debugId.text = userData?.ssoid?.toString().orEmpty()
        binding.debugEntitlements.text = userService.getUserEntitlements().joinToString()
        binding.debugSubscriptions.text = userData?.subscriptions.orEmpty().joinToString()
        binding.debugUserData.text = userData?.toString().orEmpty()
        binding.userLoginCookie.text = userService.getClientLoginCookie().orEmpty()
        binding.userSessionCookie.text = userService.getLoginAndSessionCookie()
    }

    private fun showConsent() {
        // The auth id is read once and captured by the click listener, so the consent button
        // reuses the value from view creation.
        val authId = userService.getAuthIdFromCookies()
        binding.debugCMPAuthId.text = authId.orEmpty()
        // Shows the two consent flags exactly as the manager holds them when the view is created.
        binding.debugCMPState.text =
            "initialized: ${consentManager.cmpInitialized}, accepted vendors: ${consentManager.cmpHasAcceptedVendors}"
        binding.consentText.text = consentManager.getAcceptedPurposeConsentNames().joinToString("\n")
        // Opens the consent message again, as the home screen does at start.
        binding.consent.setOnClickListener { consentManager.run(authId) }
    }

    private fun showAbTest() {
        // Reads the static cache without loading anything. When it is null, both fields stay
        // empty. Otherwise each experiment takes one line of the form "id: variant names".
        val experiments = ABTester.cachedExperiment
        binding.abTestActiveVariant.text = experiments?.experiments.orEmpty()
            .joinToString("\n") { experiment -> "${experiment.id}: ${experiment.variants.joinToString { it.name }}" }
        binding.abTestActiveVersion.text = experiments?.zAPPIVersion.orEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so nothing holds the destroyed views.
        _binding = null
    }
}
