package com.fenrevia.zeitonline.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenrevia.zeitonline.databinding.FragmentAudioPlayerDialogBinding
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerBigView
import com.fenrevia.zeitonline.ui.components.audioplayer.view.OnCloseButtonListener

/**
 * Shows the big audio player as a dialog; used on tablets instead of expanding the player sheet.
 */
class AudioPlayerBigViewDialog : DialogFragment() {

    private var _binding: FragmentAudioPlayerDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioPlayerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The big view takes its view models from its context, so it is built on the activity,
        // not on the dialog's themed context.
        val bigView = AudioPlayerBigView(requireActivity())
        bigView.setBigPlayerUi(true, resources.configuration.orientation)
        // A swipe on the player closes the dialog.
        bigView.setCollapseParentViewCallback { dismiss() }
        bigView.closeButtonListener = object : OnCloseButtonListener {
            override fun onCloseButtonClicked() = dismiss()
        }
        binding.audioPlayerContainer.addView(
            bigView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
