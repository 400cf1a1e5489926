package com.fenrevia.zeitonline.lib.snackbar

import android.view.View
import com.fenrevia.zeitonline.util.SnackBarUtils

/**
 * A screen that shows snackbars on an anchor view of its own layout. SnackBarUtils tracks them by
 * the anchor's hashCode, so the screen can hide them while it is not shown and bring them back.
 */
interface LocalSnackBarHandler {

    /**
     * The view the screen's snackbars are shown on; null while the screen has no view.
     */
    fun getSnackbarAnchorLayout(): View?

    fun enableSnackbarIfNeeded() {
        SnackBarUtils.enableSnackbar(getSnackbarAnchorLayout()?.hashCode())
    }

    fun disableSnackbarIfNeeded() {
        SnackBarUtils.disableSnackbar(getSnackbarAnchorLayout()?.hashCode())
    }

    fun dismissAndRemoveSnackbar() {
        SnackBarUtils.disableAndRemoveSnackbar(getSnackbarAnchorLayout()?.hashCode())
    }
}
