/*
 * Hosts the search view. onCreateView inflates the container binding. onViewCreated hands the
 * search view the fragment's own SearchViewModel, the activity's navigation and advertisement view
 * models, and the view lifecycle owner. syncBookmarks pushes the repository's current bookmark ids
 * into the result adapter.
 */
package com.fenrevia.zeitonline.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.databinding.SearchViewContainerBinding
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The search screen that NavigationHelper.openSearch stacks over a main fragment; the SearchView
 * it holds does the searching and shows the results.
 */
@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment() {

    @Inject
    lateinit var bookmarkRepository: BookmarkRepository

    private var _binding: SearchViewContainerBinding? = null

    /**
     * Scoped to this fragment, so the search state lasts only as long as the fragment. The other
     * two view models are shared with the activity.
     */
    private val searchViewModel: SearchViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val advertisementViewModel: AdvertisementViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchViewContainerBinding.inflate(inflater, container, false)
        // Kept nullable because syncBookmarks can be called from outside at any time, including
        // when the fragment has no view.
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // _binding was set in onCreateView, which always runs before this.
        _binding?.searchViewContainer?.setup(searchViewModel, navigationViewModel, viewLifecycleOwner, advertisementViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the destroyed view's binding is not kept.
        _binding = null
    }

    /**
     * Marks the shown results by the current bookmark ids; does nothing while there is no view.
     */
    fun syncBookmarks() {
        val searchView = _binding?.searchViewContainer ?: return
        // The ids are read at call time, so each call reflects the repository's state at that
        // moment.
        searchView.teaserAdapter.syncBookmarks(bookmarkRepository.getBookmarkIds())
    }
}
