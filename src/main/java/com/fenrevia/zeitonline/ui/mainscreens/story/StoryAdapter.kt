/*
 * Supplies ViewPager2 with one fragment per story teaser: video teasers become SingleVideoFragment
 * and all others SingleStoryFragment. Because each fragment gets only its position, createFragment
 * first saves the teaser into StoryViewModel under that position.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import javax.inject.Inject

class StoryAdapter @Inject constructor(
    private val storyViewModel: StoryViewModel,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {


    private var stories = listOf<TeaserViewState>()

    /**
     * setData issues fresh ids on every call, for example 0,1 for a first list and then 2,3,4 for
     * the next. containsItem then rejects every old page, so all pages are recreated.
     */
    private var storyIds = listOf<Long>()

    private var nextStoryId = 0L

    override fun getItemId(position: Int): Long {
        return storyIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return storyIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun createFragment(position: Int): Fragment {
        val teaserViewState = stories[position]
        storyViewModel.saveStoryState(position, teaserViewState)

        return when (teaserViewState) {
            is TeaserViewState.VideoTeaserViewState -> SingleVideoFragment.newInstance(position)
            else -> SingleStoryFragment.newInstance(position)
        }
    }

    fun setData(data: List<TeaserViewState>?) {
        // A null list is ignored and the current stories stay.
        data?.let {

            stories = it
            storyIds = it.indices.map { nextStoryId++ }

            notifyDataSetChanged()
        }
    }

}
