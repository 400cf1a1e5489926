/*
 * Preset custom animations for fragment transactions, used by the stack helpers. Each setter
 * passes enter, exit, pop-enter and pop-exit animations in that order, and returns the same
 * transaction so calls can be chained.
 */
package com.fenrevia.zeitonline.shared.extensions

import androidx.fragment.app.FragmentTransaction
import com.fenrevia.zeitonline.R

fun FragmentTransaction.setBottomUpAnimation(): FragmentTransaction {
    // Pop-enter is 0, so a fragment revealed again by a back press gets no animation.
    return setCustomAnimations(R.anim.trans_bottom_in, R.anim.stationary, 0, R.anim.trans_bottom_out)
}

fun FragmentTransaction.setRightInAnimation(): FragmentTransaction {
    return setCustomAnimations(R.anim.slide_out_left, R.anim.stationary, R.anim.stationary, R.anim.slide_in_right)
}

fun FragmentTransaction.setRightFadeAnimation(): FragmentTransaction {
    return setCustomAnimations(R.anim.ua_iam_fade_in, R.anim.stationary, R.anim.stationary, R.anim.ua_iam_fade_out)
}
