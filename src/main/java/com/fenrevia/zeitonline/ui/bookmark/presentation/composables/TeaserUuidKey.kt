/*
 * Keys each teaser by its uuid and ignores the list index passed in.
 */
package com.fenrevia.zeitonline.ui.bookmark.presentation.composables

import com.fenrevia.zeitonline.shared.model.Teaser

internal object TeaserUuidKey : (Int, Teaser) -> Any? {
    override fun invoke(index: Int, teaser: Teaser): Any? {
        return teaser.uuid
    }
}
