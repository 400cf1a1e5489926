/*
 * Chooses which kind of supertitle a teaser shows from its label, badges and supertitle text. The
 * branches are tried in order: a non-blank label means an advertisement, then a liveblog or
 * livestream badge, then a plain supertitle with an icon taken from the badges, and otherwise
 * none.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState

import javax.inject.Inject

class SuperTitleMapper @Inject constructor() {
    fun map(centerPageNetworkItem: CenterPageNetworkItem): Supertitle {
        // Order decides the outcome: an item with both a label and a liveblog badge becomes an
        // advertisement. The badge branches also need a supertitle, and without one they fall
        // through, ending in None.
        return when {
            !centerPageNetworkItem.label.isNullOrBlank() -> {Supertitle.Advertisement(title = centerPageNetworkItem.label)}
            centerPageNetworkItem.badges?.contains(LIVEBLOG) == true && centerPageNetworkItem.supertitle != null -> {Supertitle.LiveBlog(title = centerPageNetworkItem.supertitle)}
            centerPageNetworkItem.badges?.contains(LIVESTREAM) == true && centerPageNetworkItem.supertitle != null -> {Supertitle.LiveStream(title = centerPageNetworkItem.supertitle)}
            centerPageNetworkItem.supertitle != null -> {
                Supertitle.Variant(
                    title = centerPageNetworkItem.supertitle,
                    icon = centerPageNetworkItem.badges.iconVariant()
                )
            }
            else -> Supertitle.None
        }
    }

    private fun List<String>?.iconVariant(): VariantIconState {
        val defaultValue = VariantIconState.None
        if (this == null) return defaultValue

        // Only the first badge is looked at, so ["zplus-spiele"] gives PlusGames but ["new",
        // "zplus"] gives no icon; badges match by exact string.
        return when(this.firstOrNull()) {
            ICON_Z_PLUS_ICON_GAMES -> VariantIconState.VariantIcon.PlusGames
            ICON_Z_PLUS_ICON_RED -> VariantIconState.VariantIcon.PlusRed
            LIVESTREAM -> VariantIconState.VariantIcon.LiveStream
            else -> defaultValue
        }
    }

    /**
     * These badge values are compared for exact equality against the strings in the item's badge
     * list.
     */
    companion object {
        const val LIVEBLOG = "liveblog"
        const val LIVESTREAM = "livestream"

        const val ICON_Z_PLUS_ICON_RED = "zplus"
        const val ICON_Z_PLUS_ICON_GAMES = "zplus-spiele"
    }
}
