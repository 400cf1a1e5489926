/*
 * Shows a screen that lists four home-screen widgets, each with a name, a description, a preview
 * image and its receiver class. The layout is inflated through view binding, and its root holds a
 * ComposeView that renders WidgetDiscoveryScreen. After inflation, the root is padded to clear the
 * system bars. On every resume, the Compose content is set again with a fixed list of widgets. The
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.fenrevia.zeitonline.widgets.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.FragmentWidgetSettingsBinding
import com.fenrevia.zeitonline.widgets.audio.AudioWidget
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWidget
import com.fenrevia.zeitonline.widgets.mostread.MostReadWidget
import com.fenrevia.zeitonline.widgets.recommended.RecommendedNewsWidget
import dagger.hilt.android.AndroidEntryPoint

/**
 * The class extends the generated Hilt_WidgetSettingsFragment base directly, as this annotation
 * form requires.
 */
@AndroidEntryPoint(Fragment::class)
class WidgetSettingsFragment : Hilt_WidgetSettingsFragment() {

    /**
     * This is cleared in onDestroyView so the fragment keeps no reference to a destroyed view, and
     * the binding getter throws if it is read outside that window.
     */
    private var _binding: FragmentWidgetSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWidgetSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top padding takes the system-bar top inset and the bottom padding takes the bottom
        // inset, while left and right padding stay as they were. For example, a 24px status bar
        // and a 48px navigation bar give a top padding of 24 and a bottom padding of 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, navBarHeight)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the ComposeView content is replaced every time the fragment
        // returns to the foreground.
        setContent()
    }

    private fun setContent() {
        binding.composeView.apply {
            setContent {
                // The strings are read with the fragment's getString while the composition runs,
                // which needs the fragment to be attached.
                val widgets = listOf(
                    WidgetInfo(
                        name = getString(R.string.most_read),
                        description = getString(R.string.most_read_description),
                        overviewImageResId = R.drawable.widget_overview_meistgelesen,
                        receiver = MostReadWidget.MostReadWidgetReceiver::class.java
                    ),
                    WidgetInfo(
                        name = getString(R.string.headlines),
                        description = getString(R.string.headlines_description),
                        overviewImageResId = R.drawable.widget_overview_schlagzeilen,
                        receiver = HeadlinesWidget.HeadlinesWidgetReceiver::class.java
                    ),
                    WidgetInfo(
                        name = getString(R.string.recommended_news),
                        description = getString(R.string.recommended_news_description),
                        overviewImageResId = R.drawable.widget_overview_empfehlungen,
                        receiver = RecommendedNewsWidget.RecommendedNewsWidgetReceiver::class.java
                    ),
                    WidgetInfo(
                        name = getString(R.string.audio),
                        description = getString(R.string.audio_description),
                        overviewImageResId = R.drawable.widget_overview_neue_folgen,
                        receiver = AudioWidget.AudioWidgetReceiver::class.java
                    )
                )

                WidgetDiscoveryScreen(
                    widgetInfos = widgets,
                    onBackClicked = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                )
            }
        }
    }

    companion object {
        const val TAG = "WidgetSettingsFragment"

        fun newInstance(): WidgetSettingsFragment {
            return WidgetSettingsFragment()
        }
    }
}
