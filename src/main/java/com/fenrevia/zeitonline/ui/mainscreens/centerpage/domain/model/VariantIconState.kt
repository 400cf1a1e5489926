package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import androidx.annotation.DrawableRes
import com.fenrevia.zeitonline.R

/**
 * The icon shown before a supertitle. The first badge of a teaser picks it: "zplus" PlusRed,
 * "zplus-spiele" PlusGames, "livestream" LiveStream, anything else None.
 */
sealed class VariantIconState {

    object None : VariantIconState()

    sealed class VariantIcon(@DrawableRes val drawableId: Int) : VariantIconState() {
        object PlusRed : VariantIcon(R.drawable.ic_zplus_red)
        object PlusGames : VariantIcon(R.drawable.ic_zplus_games)
        object LiveStream : VariantIcon(R.drawable.zon_video)
    }
}
