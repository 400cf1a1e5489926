/*
 * Collects a Boolean flow and redraws the whole teaser list whenever true arrives; false emissions
 * are ignored.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import kotlinx.coroutines.flow.FlowCollector

class AudioTeasersSpeedCollector(private val fragment: TeaserListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.teaserAdapter.notifyDataSetChanged()
        }
    }
}
