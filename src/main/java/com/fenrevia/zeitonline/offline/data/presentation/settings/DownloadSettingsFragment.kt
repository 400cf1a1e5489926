/*
 * Hosts the download settings screen. The fragment inflates a view-binding layout that holds a
 * ComposeView and pads its root for the system bars. It then fills the ComposeView with
 * DownloadSettingsScreen, driven by a fragment-scoped DownloadSettingsViewModel, whose callback
 * dispatches navigation to the offline downloads list. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.fenrevia.zeitonline.databinding.FragmentDownloadSettingsBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DownloadSettingsFragment : Hilt_DownloadSettingsFragment() {

    private var _binding: FragmentDownloadSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: DownloadSettingsViewModel by viewModels()

    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attaching, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDownloadSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Edge-to-edge: apply system bar insets to the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom insets become padding; left and right padding keep their layout
            // values. Returning the insets unconsumed lets child views still receive them.
            v.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a fragment on the back stack does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    /**
     * Entry point for code that holds this fragment; it only forwards to the view model.
     */
    fun refreshData() {
        viewModel.refreshLocalContent()
    }
    private fun setContent() {
        binding.composeView.setContent {
            DownloadSettingsScreen(viewModel) {
                NavigationEventListener.dispatch(NavigationEvent.NavigateToOfflineDownloads)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen replaces the composition. It
        // depends on binding, so it is valid only after onCreateView.
        setContent()
    }

    companion object {
        const val TAG = "DownloadSettingsFragment"

        fun newInstance(): DownloadSettingsFragment {
            return DownloadSettingsFragment()
        }
    }
}
