/*
 * Shows a headed, vertical list of teasers with an optional title and an optional "show all"
 * footer, all driven by one `CellFollowListViewState` passed to `render`. The first `render` call
 * builds the RecyclerView's layout manager, item decoration and `TeaserAdapter`. Later calls reuse
 * that adapter and only push the new teaser list. Each call then restyles the title, sets footer
 * visibility and rebinds the click listeners. Title and footer share one rule for being clickable:
 * a non-blank title and a non-blank link.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cellfollow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.databinding.HeadedAreaTeaserViewBinding
import com.fenrevia.zeitonline.shared.extensions.applyDefaultStyle
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isTablet
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headed.HeadedItemDecoration
import com.fenrevia.zeitonline.user.UserService

class CellFollowListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the header, footer and RecyclerView exist as children
     * from construction, before any `render` call.
     */
    val binding = HeadedAreaTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(
        viewState: TeaserViewState.CellFollowListViewState,
        teaserListViewModel: TeaserListViewModel? = null,
        userService : UserService? = null,
        audioPlayerViewModel: AudioPlayerViewModel? = null
    ) {
        // The null check keeps adapter and decoration setup to the first render, so repeated
        // renders neither replace the adapter nor stack extra decorations.
        if (binding.headedRecyclerView.adapter == null) {
            setupRecyclerView(viewState, teaserListViewModel, userService, audioPlayerViewModel)
        }
        // The safe cast skips the list update if some other adapter type was set on this
        // RecyclerView.
        val adapter: TeaserAdapter? = binding.headedRecyclerView.adapter as? TeaserAdapter
        adapter?.apply {
            updateTeaser(viewState.teaserList)
        }
        renderTitle(viewState)
        updateFooterVisibility(viewState)
        setClickListener(viewState)
    }

    private fun setupRecyclerView(
        viewState: TeaserViewState.CellFollowListViewState,
        teaserListViewModel: TeaserListViewModel? = null,
        userService : UserService? = null,
        audioPlayerViewModel: AudioPlayerViewModel? = null
    ) {
        // Vertical linear layout, so teasers stack top to bottom in list order.
        binding.headedRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        addItemDecoration()
        // The adapter receives the nullable view models and user service as given, and is filled
        // at creation as well as by the update in `render`.
        binding.headedRecyclerView.adapter = TeaserAdapter(
            parent = "TeaserListFragment",
            teaserListViewModel = teaserListViewModel,
            audioPlayerViewModel = audioPlayerViewModel,
            userService = userService
        ).apply { updateTeaser(viewState.teaserList) }
    }

    private fun addItemDecoration() {
        // 12 and 24 are dp values converted to pixels for the current screen density; the side
        // margin comes from a dimension resource, and the tablet flag is passed through.
        val itemDecorator = HeadedItemDecoration(
            12.dpToPx,
            context.resources.getDimensionPixelSize(R.dimen.teaser_main_side_margin),
            24.dpToPx,
            context.isTablet()
        )
        binding.headedRecyclerView.addItemDecoration(itemDecorator)
    }

    private fun renderTitle(viewState: TeaserViewState.CellFollowListViewState) {
        val title = viewState.title
        binding.headedTitleTextView.apply {
            text = title
            // Only a null title hides the text view; an empty or blank title stays visible but
            // gets no chevron, because `titleIsClickable` rejects blank titles.
            visibility = if (title == null) View.GONE else View.VISIBLE
        }
        binding.headedTitleTextView.applyDefaultStyle()
        binding.headedTitleTextChevron.visibility =
            if (titleIsClickable(viewState)) View.VISIBLE else View.GONE
    }

    private fun updateFooterVisibility(viewState: TeaserViewState.CellFollowListViewState) {
        // Any footer type other than SHOW_ALL hides both the footer text and its chevron.
        when (viewState.footerType) {
            TeaserViewState.HeadedAreaFooterType.SHOW_ALL -> {
                binding.headedFooterTextView.apply {
                    text = context.getString(R.string.footer_show_all)
                    visibility = View.VISIBLE
                }
                // The footer chevron uses the title-and-link check, so a SHOW_ALL footer without a
                // usable link shows its text but no chevron.
                binding.headedFooterTextChevron.visibility =
                    if (titleIsClickable(viewState)) View.VISIBLE else View.GONE
            }
            else -> {
                binding.headedFooterTextView.visibility = View.GONE
                binding.headedFooterTextChevron.visibility = View.GONE
            }
        }
    }

    private fun setClickListener(viewState: TeaserViewState.CellFollowListViewState) {
        // When not clickable, a null listener is set, which removes any listener left from an
        // earlier render of this view.
        val onClickListener = if (titleIsClickable(viewState)) {
            OnClickListener {
                // If the application's link handler is null, the click does nothing; the
                // empty-title fallback is never used here, since the listener exists only for
                // non-blank titles.
                ZeitApplication.instance.linkHandler?.handleLink(
                    viewState.link,
                    viewState.title ?: ""
                )
            }
        } else {
            null
        }
        binding.headedTitleTextView.setOnClickListener(onClickListener)
        binding.headedFooterTextView.setOnClickListener(onClickListener)
    }

    private fun titleIsClickable(viewState: TeaserViewState.CellFollowListViewState): Boolean {
        val title = viewState.title
        // Example: title "Autoren" with link "" gives false, so both chevrons are hidden and
        // clicks are removed.
        return !title.isNullOrBlank() && !viewState.link.isNullOrBlank()
    }
}
