/*
 * Shows the user's bookmarks as teasers, switching between a list and an empty layout. On view
 * creation it sets up the adapter and observes the view model's bookmark list and error signal,
 * then asks for a fetch. Results arrive through those observers, which toggle visibility. An error
 * reuses the empty layout and swaps in an error message.
 */
package com.fenrevia.zeitonline.ui.bookmark

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BookmarkFragment : Hilt_BookmarkFragment(R.layout.bookmark_fragment) {

    companion object {
        /**
         * BookmarkEventHandler compares its parent argument against this value to send
         * RemoveBookmark events here.
         */
        const val TAG = "BookmarkFragment"
    }

    private val bookmarkViewModel by viewModels<BookmarkViewModel>()
    lateinit var teaserAdapter: TeaserAdapter
    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is given TAG, the same value the handler matches for this screen.
        teaserAdapter = TeaserAdapter(TAG)
        requireView().findViewById<RecyclerView>(R.id.bookmarksRecyclerview).adapter = teaserAdapter
        requireView().findViewById<RecyclerView>(R.id.bookmarksRecyclerview).addItemDecoration(
            TeaserListDecoration()
        )

        // An empty list shows the empty layout rather than a blank RecyclerView.
        bookmarkViewModel.bookmarks.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                showBookmarks(it)
            }
        }

        bookmarkViewModel.sendError.observe(viewLifecycleOwner) {
            setErrorScreenMessage()
        }

        // The fetch is requested only after both observers are registered, and its outcome reaches
        // the view through them.
        bookmarkViewModel.event(BookmarkEvent.FetchBookmarks)

        requireView().findViewById<ImageView>(R.id.backArrowBookmark).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The empty layout doubles as the error screen; only its text is replaced.
     */
    private fun setErrorScreenMessage() {
        showEmptyView()
        requireView().findViewById<TextView>(R.id.errorText).setText(getString(R.string.bookmarkErrorText))
    }

    private fun showBookmarks(bookmarks: List<TeaserViewState>) {
        requireView().findViewById<RecyclerView>(R.id.bookmarksRecyclerview).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.bookmarksEmptyLayout).visibility = View.GONE
        teaserAdapter.updateTeaser(bookmarks)
    }

    /**
     * The list and the empty layout are kept mutually exclusive: each path makes one visible and
     * sets the other to GONE.
     */
    private fun showEmptyView() {
        requireView().findViewById<LinearLayout>(R.id.bookmarksEmptyLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.bookmarksRecyclerview).visibility = View.GONE
    }
}
