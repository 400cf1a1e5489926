package com.fenrevia.zeitonline.shared.extensions

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerFragment
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuFragment
import com.fenrevia.zeitonline.ui.mainscreens.story.StoryFragment
import com.fenrevia.zeitonline.util.DeviceUtils

/**
 * This method stacks a new child fragment into the child content container of the parent fragment.
 * You can specify the animation with animation (1 = bottom up, 2 = right fade).
 * With animateWithBackFragment you can choose to push the visible fragment
 * up as soon as the new child is added (only with the bottom up animation).
 *
 * @param fragment is the newly created child fragment
 * @param parentTag is the tag of the fragment that will be the parent of the newly added child fragment
 * @param tag is the tag and back stack name of the newly added child fragment
 */
fun FragmentManager.stackChildFragment(
    fragment: Fragment,
    parentTag: String?,
    tag: String,
    animation: Int = 0,
    animateWithBackFragment: Boolean = false
) {
    // Returns without adding anything when no fragment has parentTag, which includes a null
    // parentTag.
    val fragmentToShowUp = findFragmentByTag(parentTag) ?: return
    // The transaction runs on the parent's child manager, so the new fragment joins the parent's
    // child back stack, not this manager's.
    val currentFragmentTransaction = fragmentToShowUp.childFragmentManager.beginTransaction()
    when (animation) {
        1 -> currentFragmentTransaction.setBottomUpAnimation()
        2 -> currentFragmentTransaction.setRightFadeAnimation()
        else -> {}
    }
    val containerId = fragmentToShowUp.getChildContentContainerId()

    // The back fragment is pushed up only for these two parents, and only with the bottom-up
    // animation.
    if (fragmentToShowUp is CenterPagePagerFragment) {
        if (animateWithBackFragment && animation == 1) {
            animateBackFragmentTopOut(fragmentToShowUp)
        }
    } else if (fragmentToShowUp is StoryFragment) {
        if (animateWithBackFragment && animation == 1) {
            animateBackFragmentTopOut(fragmentToShowUp)
        }
    }

    val contentManager = fragmentToShowUp.childFragmentManager

    // Every "content-menu" entry is popped inclusively, so the new child is never stacked on top
    // of the menu.
    for (i in 0 until contentManager.backStackEntryCount) {
        val entry = contentManager.getBackStackEntryAt(i)
        if (entry.name == "content-menu") {
            contentManager.popBackStack(entry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    //clear backstack if low memory
    if (DeviceUtils.hasReachedMemoryThreshold()) {
        // popBackStackImmediate pops synchronously, so the count drops on each pass and the loop
        // ends when the stack is empty.
        while (contentManager.backStackEntryCount > 0) {
            contentManager.popBackStackImmediate()
        }
    }

    // The container is made visible before the commit so the added child can be seen.
    fragmentToShowUp.showChildContentContainer()

    // commitAllowingStateLoss also runs after state is saved, but then the transaction can be lost
    // on restore.
    currentFragmentTransaction
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commitAllowingStateLoss()
}

fun FragmentManager.stackMainFragment(fragment: Fragment, id: String, animation: Int = 0) {
    val fragmentManager = beginTransaction()
    when (animation) {
        1 -> fragmentManager.setBottomUpAnimation()
        2 -> fragmentManager.setRightFadeAnimation()
    }

    // If the tag already exists, the fragment with that tag is shown instead of adding the given
    // one, so no second back-stack entry is made.
    val existingFragment = findFragmentByTag(id)
    if (existingFragment != null) {
        fragmentManager.show(existingFragment).commit()
    } else {
        fragmentManager
            .add(R.id.mainFragmentContainer, fragment, id)
            .addToBackStack(id)
            .commit()
    }
}

/**
 * Shows a fragment by transaction
 *
 * @param fragment Fragment you want to show
 */
fun FragmentManager.showFragment(fragment: Fragment) {
    beginTransaction().show(fragment).commit()
}

/**
 * Prints all fragment in the current backstack, for debugging
 */
@Suppress("UNUSED")
fun FragmentManager.printBackStackEntries() {
    if (backStackEntryCount > 0) {
        for (i in 0 until backStackEntryCount) {
            Log.d(
                "BackStack",
                getBackStackEntryAt(i).name
                    ?: "unknownFragment, instance of " + fragments[i]
            )
        }
    }
}

/**
 * This method checks if backstack is empty
 *
 * @sample if (fragmentManager.isEmpty()) { // do something }
 * @return true if backstack is empty
 */
fun FragmentManager.isEmpty(): Boolean = backStackEntryCount == 0

/**
 * This method syncs the bookmarks in every CenterPagePagerFragment of this manager
 */
fun FragmentManager.maybeSyncBookmarks() {
    fragments.forEach {
        if (it is CenterPagePagerFragment) {
            it.syncBookmarksInCurrentFragment()
        }
    }
}

private const val BACK_FRAGMENT_ANIMATION_TAG = "back_fragment_animation_tag"
private const val BACK_FRAGMENT_ANIMATION_DURATION = 500L

/**
 * This moves the view up by its own height, e.g. -1200 px for a 1200 px view. The tag marks it for
 * animateBackFragmentTopIn. Other fragment types have no view to move.
 */
fun animateBackFragmentTopOut(backFragment: Fragment) {
    val viewToBeAnimated: View? = when (backFragment) {
        is CenterPagePagerFragment ->
            backFragment.requireView().findViewById(R.id.centerpagePagerCoordinator)
        is StoryFragment ->
            backFragment.requireView().findViewById(R.id.viewPager)
        is MenuFragment ->
            null
        else -> null
    }

    viewToBeAnimated?.apply {
        animate()
            .translationY(-height.toFloat())
            .setDuration(BACK_FRAGMENT_ANIMATION_DURATION)
        tag = BACK_FRAGMENT_ANIMATION_TAG
    }
}

fun animateBackFragmentTopIn(backFragment: Fragment) {
    val viewToBeAnimated: View? = when (backFragment) {
        is CenterPagePagerFragment ->
            backFragment.requireView().findViewById(R.id.centerpagePagerCoordinator)
        is StoryFragment ->
            backFragment.requireView().findViewById(R.id.viewPager)
        is MenuFragment ->
            null
        else ->
            null
    }

    viewToBeAnimated?.apply {
        // Only views moved by animateBackFragmentTopOut are brought back.
        if (tag == BACK_FRAGMENT_ANIMATION_TAG) {
            // The view is placed fully above before the translation animates back to 0.
            y = -height.toFloat()
            animate().translationY(0F).setDuration(BACK_FRAGMENT_ANIMATION_DURATION)
        }
    }
}
