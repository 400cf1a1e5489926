package com.fenrevia.zeitonline.shared.extensions

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.shared.web.WebFragment
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment
import timber.log.Timber

/**
 * Shows child content container, if the fragment has a view.
 */
fun Fragment.showChildContentContainer() {
    // Does nothing if there is no view or the view has no container with that id.
    view?.findViewById<FrameLayout>(getChildContentContainerId())?.apply {
        visibility = View.VISIBLE
    }
}

/**
 * Hides child content container, if the fragment has a view.
 */
fun Fragment.hideChildContentContainer() {
    view?.findViewById<FrameLayout>(getChildContentContainerId())?.apply {
        visibility = View.GONE
    }
}

/**
 * WebFragment and TeaserListFragment host their child container under their own id. All other
 * fragments use childContentContainer.
 */
@IdRes
fun Fragment.getChildContentContainerId() = when (this) {
    is WebFragment -> R.id.childContentContainerWeb
    is TeaserListFragment -> R.id.childContentContainerTeaserList
    else -> R.id.childContentContainer
}

fun Fragment.closeChildStack() {
    try {
        val fragmentCount = childFragmentManager.backStackEntryCount
        if (fragmentCount > 0) {
            val entry = childFragmentManager.getBackStackEntryAt(0)
            // An inclusive pop by id removes the bottom entry and every entry above it.
            childFragmentManager.popBackStackImmediate(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    } catch (e: Exception) {
        // Errors are only logged, so the child stack may be left as it was.
        Timber.e(e, "Error while closing child stack")
    }
}

fun Fragment.maybeRemoveUserMenuFragment() {
    val hasFragmentStack = childFragmentManager.backStackEntryCount != 0
    if (hasFragmentStack) {
        val fragmentCount = childFragmentManager.backStackEntryCount
        for (i in 0 until fragmentCount) {
            val entry = childFragmentManager.getBackStackEntryAt(i)
            // The scan runs from the bottom of the stack. The inclusive pop also removes any
            // entries above the topmost "user-menu" entry.
            if (entry.name == "user-menu") {
                childFragmentManager.popBackStackImmediate(
                    entry.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // user menu is removed, hide the container once the child stack is empty
                if (childFragmentManager.backStackEntryCount == 0) {
                    hideChildContentContainer()
                }
                // The pop shrinks the stack, so later indices may no longer exist.
                break
            }
        }
    }
}
