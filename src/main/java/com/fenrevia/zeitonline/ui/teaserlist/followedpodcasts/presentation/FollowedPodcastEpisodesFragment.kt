/*
 * Shows the followed podcast episodes screen by plugging a FollowedPodcastEpisodesViewModel into
 * the shared BaseTeaserListFragment, with Hilt supplying dependencies.
 */
package com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation

import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListFragment
import com.fenrevia.zeitonline.ui.teaserlist.presentation.BaseTeaserListViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment displaying followed podcast episodes from added podcasts
 */
@AndroidEntryPoint(BaseTeaserListFragment::class)
class FollowedPodcastEpisodesFragment : Hilt_FollowedPodcastEpisodesFragment<FollowedPodcastEpisodesViewModel>() {

    /**
     * Scoped to this fragment, so it survives configuration changes but not removal of the
     * fragment.
     */
    override val viewModel: FollowedPodcastEpisodesViewModel by viewModels()

    companion object {
        const val TAG = "FollowedPodcastEpisodesFragment"
    }

    /**
     * Read from resources on each access, so the fragment must be attached to a context.
     */
    override val title: String
        get() = getString(R.string.cpextra_followed_podcast_episodes_title)
}
