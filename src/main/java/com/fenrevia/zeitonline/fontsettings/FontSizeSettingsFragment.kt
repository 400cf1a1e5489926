package com.fenrevia.zeitonline.fontsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider
import com.fenrevia.zeitonline.databinding.FragmentFontSizeSettingsBinding
import com.fenrevia.zeitonline.shared.ui.InsetsHolder
import com.fenrevia.zeitonline.util.LayoutUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

/**
 * Lets the user pick the app font scale, 70 to 130 percent in steps of 10, stored through
 * LayoutUtils in "font-size-theme-prefs".
 */
@AndroidEntryPoint(Fragment::class)
class FontSizeSettingsFragment : Hilt_FontSizeSettingsFragment() {

    private var _binding: FragmentFontSizeSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        private const val MIN_FONT_SCALE = 70f
        private const val MAX_FONT_SCALE = 130f
        private const val FONT_SCALE_STEP = 10f

        fun newInstance() = FontSizeSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFontSizeSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No bold-text preference exists in the app, so the bold row stays hidden.
        binding.fontSettingsBoldText.isVisible = false
        binding.fontSettingsBoldSwitch.isVisible = false
        setupSlider()

        ViewCompat.setOnApplyWindowInsetsListener(binding.fontSize) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                InsetsHolder.getTopInset(systemBarsInsets),
                v.paddingRight,
                InsetsHolder.getBottomInset(systemBarsInsets)
            )
            insets
        }
    }

    private fun setupSlider() {
        with(binding.fontSizeSlider) {
            valueFrom = MIN_FONT_SCALE
            valueTo = MAX_FONT_SCALE
            stepSize = FONT_SCALE_STEP
            value = snapToStep(LayoutUtils.getFontScale() * 100)
            setLabelFormatter { "${it.roundToInt()}%" }
            // The scale is stored only when the user lets go, as FontSizeSlider does.
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) = Unit

                override fun onStopTrackingTouch(slider: Slider) {
                    LayoutUtils.setFontScale(slider.value / 100f)
                }
            })
        }
    }

    // A stored scale off the grid would make Slider throw, so it is clamped and rounded first.
    private fun snapToStep(value: Float): Float {
        val clamped = value.coerceIn(MIN_FONT_SCALE, MAX_FONT_SCALE)
        return ((clamped - MIN_FONT_SCALE) / FONT_SCALE_STEP).roundToInt() * FONT_SCALE_STEP + MIN_FONT_SCALE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
