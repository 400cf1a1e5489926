/*
 * Contract for a menu component that is wired up through setup with an optional activity, a
 * lifecycle owner and two view models.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel

interface MenuView {

    fun setup(
        activity: Activity?,
        lifecycleOwner: LifecycleOwner,
        homeViewModel: HomeViewModel,
        navigationViewModel: NavigationViewModel
    )
}
