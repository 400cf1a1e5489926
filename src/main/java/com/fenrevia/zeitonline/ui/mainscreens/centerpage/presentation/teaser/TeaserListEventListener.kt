/*
 * Adapts the view model into a plain event callback that passes each event to its event method.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserListEvent

class TeaserListEventListener(private val receiver: TeaserListViewModel) : (TeaserListEvent) -> Unit {
    override fun invoke(event: TeaserListEvent) = receiver.event(event)
}
