/*
 * Shows the continue-listening teaser list by giving the shared teaser-list fragment its own view
 * model and title.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation

import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListFragment
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation value makes BaseTeaserListFragment the class the Hilt parent extends.
 */
@AndroidEntryPoint(BaseTeaserListFragment::class)
class ContinueListeningFragment : Hilt_ContinueListeningFragment<ContinueListeningViewModel>() {

    /**
     * Scoped to this fragment, so it survives configuration changes.
     */
    override val viewModel by viewModels<ContinueListeningViewModel>()

    /**
     * Looked up on every read, so the fragment must be attached when this is accessed.
     */
    override val title: String get() = getString(R.string.cpextra_continue_listening_title)

    companion object {
        const val TAG = "ContinueListeningFragment"
    }
}
