package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation

import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTeaserListFragment::class)
class ContinueListeningFragment : Hilt_ContinueListeningFragment<ContinueListeningViewModel>() {

    /**
     * Scoped to this fragment, so it survives configuration changes and is returned through
     * getViewModel.
     */
    private val viewModel by viewModels<ContinueListeningViewModel>()

    override fun getTitle(): String = getString(R.string.cpextra_continue_listening_title)
    override fun getViewModel(): ContinueListeningViewModel = viewModel

    companion object {
        const val TAG = "ContinueListeningFragment"
    }
}
