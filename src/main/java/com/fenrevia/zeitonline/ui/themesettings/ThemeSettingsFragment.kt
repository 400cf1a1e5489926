/*
 * Lets the user choose a light or dark theme or have the theme follow the system. The choice is
 * stored in injected SharedPreferences and applied through AppCompatDelegate's default night mode.
 * One click listener serves both buttons and the switch, branching on the clicked view's id.
 * Turning the switch off pins whichever mode the current configuration shows. The view binding
 * exists only between onCreateView and onDestroyView, and system-bar insets become the container's
 * top and bottom padding.
 */
package com.fenrevia.zeitonline.ui.themesettings

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentThemeSettingsBinding
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class ThemeSettingsFragment : Hilt_ThemeSettingsFragment() {

    private var _binding: FragmentThemeSettingsBinding? = null
    /**
     * Throws if read outside the view's lifetime, since onDestroyView sets the backing field back
     * to null.
     */
    private val binding get() = _binding!!
    private val trackingViewModel: TrackingViewModel by viewModels()

    /**
     * Injected by Hilt, so it is set before onViewCreated reads it.
     */
    @Inject
    lateinit var themePreferences: SharedPreferences

    /**
     * IS_AUTOMATIC, CURRENT_THEME_MODE and SHOULD_RESET_WEB_VIEW are preference keys,
     * LIGHT_THEME_MODE and DARK_THEME_MODE are their stored values, and FORCE_NIGHT, FORCE_LIGHT
     * and AUTO_ON label tracking events.
     */
    companion object {
        const val THEME_MODE_SETTINGS = "theme-mode-settings"
        const val LIGHT_THEME_MODE = "light"
        const val DARK_THEME_MODE = "dark"
        const val IS_AUTOMATIC = "is-default"
        const val CURRENT_THEME_MODE = "theme-mode"
        const val SHOULD_RESET_WEB_VIEW = "should_reset_web_view"
        const val TAG = "ThemeSettingsFragment"
        const val FORCE_NIGHT = "force_dark"
        const val FORCE_LIGHT = "force_light"
        const val AUTO_ON = "auto_on"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentThemeSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the switch from stored preferences before any listener is attached.
        checkSwitchState()
        setListeners { clicked ->
            when (clicked.id) {
                R.id.lightButton -> {
                    // Each edit block commits on its own, so the mode string and the cleared
                    // automatic flag are written as two separate edits before night mode is forced
                    // off.
                    themePreferences.edit { putString(CURRENT_THEME_MODE, LIGHT_THEME_MODE) }
                    themePreferences.edit { putBoolean(IS_AUTOMATIC, false) }
                    AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
                    clicked.makeSound()
                }

                R.id.darkButton -> {
                    themePreferences.edit { putString(CURRENT_THEME_MODE, DARK_THEME_MODE) }
                    themePreferences.edit { putBoolean(IS_AUTOMATIC, false) }
                    AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
                    clicked.makeSound()
                }

                R.id.themeSettingsSwitch -> {
                    // The switch has already toggled when its click listener runs, so the handler
                    // reads the new checked state.
                    handleThemeSettingsSwitchClick()
                    clicked.makeSound()
                }

                else -> return@setListeners
            }
        }
        val insetsHolder = InsetsHolder
        // Left and right padding are kept, and the insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.themeSettings) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topInset = insetsHolder.getTopInset(systemBarsInsets)
            val bottomInset = insetsHolder.getBottomInset(systemBarsInsets)
            v.setPadding(v.paddingLeft, topInset, v.paddingRight, bottomInset)
            insets
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun checkSwitchState() {
        // A missing key defaults to true and counts as automatic. Only an explicit false shows the
        // manual container and unchecks the switch. Otherwise the layout's own initial states
        // remain.
        if (!themePreferences.getBoolean(IS_AUTOMATIC, true)) {
            binding.switchContainer.isVisible = true
            binding.themeSettingsSwitch.isChecked = false
        }
    }

    private fun handleThemeSettingsSwitchClick() {
        // Checked means the theme follows the system: the automatic and web-view-reset flags are
        // set, the manual container is hidden, and AUTO_ON is tracked with an empty detail.
        if (binding.themeSettingsSwitch.isChecked) {
            AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
            themePreferences.edit { putBoolean(IS_AUTOMATIC, true) }
            themePreferences.edit { putBoolean(SHOULD_RESET_WEB_VIEW, true) }
            binding.switchContainer.isVisible = false
            trackingViewModel.track(TrackingEvent.UserUiChange(AUTO_ON, ""))
        } else {
            // Unchecked keeps the current appearance as a fixed choice and shows the manual
            // buttons.
            updateThemeSharedPrefs()
            binding.switchContainer.isVisible = true
        }
    }

    /**
     * Updates the shared preferences to reflect the current theme mode.
     *
     * This method checks the current theme mode (dark or light) and updates the shared preferences
     * accordingly. It also sets the default night mode for the app and tracks the UI change event.
     */
    private fun updateThemeSharedPrefs() {
        themePreferences.edit { putBoolean(IS_AUTOMATIC, false) }
        themePreferences.edit { putBoolean(SHOULD_RESET_WEB_VIEW, false) }

        // Masks uiMode down to its night bits. For example, if the system is dark, the value is
        // UI_MODE_NIGHT_YES, so MODE_NIGHT_YES is forced and "dark" is stored. If the context is
        // null or the bits are undefined, neither branch runs: only the two flags above are
        // written and the night mode is left as it was.
        when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
                themePreferences.edit { putString(CURRENT_THEME_MODE, DARK_THEME_MODE) }
                trackingViewModel.track(
                    TrackingEvent.UserUiChange(
                        FORCE_NIGHT, DARK_THEME_MODE)
                )
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
                themePreferences.edit { putString(CURRENT_THEME_MODE, LIGHT_THEME_MODE) }
                trackingViewModel.track(
                    TrackingEvent.UserUiChange(
                        FORCE_LIGHT, LIGHT_THEME_MODE)
                )
            }
        }
    }

    /**
     * All three views share one listener, which tells them apart by id.
     */
    private fun setListeners(clickListener: View.OnClickListener) {
        binding.lightButton.setOnClickListener(clickListener)
        binding.darkButton.setOnClickListener(clickListener)
        binding.themeSettingsSwitch.setOnClickListener(clickListener)
    }
}
