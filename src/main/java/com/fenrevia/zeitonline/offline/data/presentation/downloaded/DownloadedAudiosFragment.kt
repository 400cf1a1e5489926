/*
 * Inflates a layout with one ComposeView and fills it with DownloadedAudiosScreen. The screen gets
 * a view model scoped to this fragment and the player view model shared with the activity. The
 * binding exists only from onCreateView until onDestroyView, and the composition is torn down with
 * the view's lifecycle, so a fragment kept without a view holds neither.
 */
package com.fenrevia.zeitonline.offline.data.presentation.downloaded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.databinding.FragmentDownloadedAudiosBinding
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts DownloadedAudiosScreen, the list of audios stored for offline listening.
 */
@AndroidEntryPoint(Fragment::class)
class DownloadedAudiosFragment : Hilt_DownloadedAudiosFragment() {

    /**
     * Set to null in onDestroyView; reading binding while it is null throws.
     */
    private var _binding: FragmentDownloadedAudiosBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: DownloadedAudiosViewModel by viewModels()

    // Shared with the activity so the screen drives the app-wide player.
    private val audioPlayerViewModel: AudioPlayerViewModel by activityViewModels()

    companion object {
        fun newInstance() = DownloadedAudiosFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadedAudiosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties disposal to the fragment's view lifecycle rather than to detaching from the window,
        // so the screen is released when the view is destroyed.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            DownloadedAudiosScreen(viewModel, audioPlayerViewModel)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
