/*
 * A singleton function object for Teaser.Filled. Its invoke accepts the teaser and has no effect.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpextra.composables

import com.fenrevia.zeitonline.shared.model.Teaser

object CpExtraFollowedPodcastsPreview7Callback3 : (Teaser.Filled) -> Unit {
    override fun invoke(teaser: Teaser.Filled) {
    }
}
