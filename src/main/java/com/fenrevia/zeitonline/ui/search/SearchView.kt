/*
 * A search panel that, once setup has given it its view models and lifecycle owner, shows results
 * in a teaser list, opens the soft keyboard and pads itself for the system bars. Editing the field
 * reveals the close button. The keyboard's search action hides the keyboard, swaps the
 * not-searched layout for the results frame, and then either queries SearchViewModel or dispatches
 * a debug navigation event. Results and bookmark changes come back through LiveData observed on
 * the owner and go into the TeaserAdapter.
 */
package com.fenrevia.zeitonline.ui.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.databinding.SearchViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListDecoration
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.util.Util

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML or built in code.
 */
class SearchView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * A search term containing this prefix is treated as a settings command, and the text
         * after the prefix is stored under PARAMETERS.
         */
        private const val APPEND = "append?"

        const val TAG = "SearchFragment"
        const val PARAMETERS = "KEY_VALUES"
        const val OPEN_DEBUG = "zondebug"
    }

    private var navigationViewModel: NavigationViewModel? = null
    private var advertisementViewModel: AdvertisementViewModel? = null
    // Created only in setup, so touching it before setup throws
    // UninitializedPropertyAccessException.
    lateinit var teaserAdapter: TeaserAdapter
    private var searchViewModel: SearchViewModel? = null
    // Inflates the layout and attaches it to this view at construction, before setup runs.
    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var lifecycleOwner: LifecycleOwner? = null

    // Must run before the view is used, because it creates the adapter and installs every listener
    // and observer. It returns this so it can be chained after construction.
    fun setup(
        searchViewModel: SearchViewModel,
        navigationViewModel: NavigationViewModel,
        lifecycleOwner: LifecycleOwner,
        advertisementViewModel: AdvertisementViewModel
    ): SearchView {
        this.searchViewModel = searchViewModel
        this.navigationViewModel = navigationViewModel
        this.lifecycleOwner = lifecycleOwner
        this.advertisementViewModel = advertisementViewModel

        // The same id serves both to look up the ad page info and as the adapter's center page id.
        val id = "2e3e662e-db7e-4cbd-851c-2ed7d73f6e42"
        val adUnit = Util.buildAdUnitId(advertisementViewModel.getAdControllerPageInfo(id))
        teaserAdapter = TeaserAdapter(
            TAG,
            adUnitId = adUnit,
            advertisementViewModel = advertisementViewModel,
            centerPageId = id
        )

        binding.searchRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.searchRecyclerView.adapter = teaserAdapter
        binding.searchRecyclerView.addItemDecoration(TeaserListDecoration())

        showKeyboard()

        addListeners()
        setupWindowInsets()

        // Null lists are ignored by handleTeaserItems, so the adapter keeps showing its previous
        // items.
        searchViewModel.teaserItems.observe(lifecycleOwner) { teaserList ->
            handleTeaserItems(teaserList)
        }

        observeBookmarkStateChanges()
        return this
    }

    private fun addListeners() {
        binding.backArrowSearch.setOnClickListener {
            // Requires the parent to be a ViewGroup. It hides the sibling container before
            // removing this view.
            val parent = parent as ViewGroup
            parent.findViewById<View>(R.id.childContentContainer)?.visibility = View.GONE
            parent.removeView(this)
        }

        binding.searchCloseButton.setOnClickListener {
            resetSearch()
        }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, including the clearing done by resetSearch, which is why
            // resetSearch hides the button again afterwards.
            override fun afterTextChanged(s: Editable?) {
                if (binding.searchCloseButton.visibility != View.VISIBLE) {
                    binding.searchCloseButton.visibility = View.VISIBLE
                }
            }
        })

        binding.searchView.setOnEditorActionListener { v, actionId, event ->
            val searchTerm = binding.searchView.text.toString().trim()
            val appSharedPreferences =
                context?.getSharedPreferences("webSettingsPrefs", Context.MODE_PRIVATE)
            // "append?" alone clears the stored key values, "append?<values>" stores them
            if (searchTerm == APPEND) {
                appSharedPreferences?.edit()?.remove(PARAMETERS)?.apply()
            } else if (searchTerm.contains(APPEND)) {
                val updatedParams = searchTerm.substringAfter(APPEND)
                appSharedPreferences?.edit()?.putString(PARAMETERS, updatedParams)?.apply()
                Util.maybeToggleWebViewDebugging(context)
            }

            // Only the search action consumes the event; for other actions, returning false leaves
            // the default handling in place.
            val searchOnImeActionClick = actionId == EditorInfo.IME_ACTION_SEARCH
            if (searchOnImeActionClick) {
                binding.notSearchedLayout.visibility = View.GONE
                binding.searchFrameLayout.visibility = View.VISIBLE
                hideKeyboard()
                // An empty term still switches to the results frame but sends no query. Settings
                // terms such as "append?a=1" are also sent as queries here.
                if (searchTerm.isNotEmpty()) {
                    if (searchTerm == OPEN_DEBUG) {
                        navigationViewModel?.dispatch(NavigationEvent.OpenDebugView)
                    } else {
                        searchViewModel?.searchFor(searchTerm)
                    }
                }
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }


    private fun observeBookmarkStateChanges() {
        // Observes only if setup stored an owner. Each update sets the bookmark flag of a single
        // teaser, matched by id.
        lifecycleOwner?.let { owner ->
            searchViewModel?.syncBookmarkState?.observe(owner) { bookmarkSync ->
                teaserAdapter.syncBookmarkState(bookmarkSync.id, bookmarkSync.isBookmarked)
            }
        }
    }

    internal fun handleTeaserItems(teaserList: List<TeaserViewState>?) {
        teaserList?.let {
            teaserAdapter.updateTeaser(it)
        }
    }

    // Order matters: setText fires afterTextChanged, which shows the close button, so hiding the
    // button has to come after it.
    private fun resetSearch() {
        binding.searchView.setText("")
        showKeyboard()
        binding.searchCloseButton.visibility = View.GONE
        binding.notSearchedLayout.visibility = View.VISIBLE
        binding.searchFrameLayout.visibility = View.GONE
        teaserAdapter.updateTeaser(emptyList())
    }

    private fun showKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus and showSoftInput are posted to run 100 ms later on the field's message queue,
        // rather than immediately.
        binding.searchView.postDelayed({
            binding.searchView.requestFocus()
            imm.showSoftInput(binding.searchView, 0)
        }, 100)
    }

    private fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
    }

    private fun setupWindowInsets() {
        // Pads the root layout at top and bottom by the system bar insets, then returns the insets
        // unchanged so they are passed on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.search) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )
            insets
        }
    }
}
