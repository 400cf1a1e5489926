/*
 * Extension functions that restyle a BottomNavigationView's background and item colors for light,
 * dark and transparent variants, and make a view pad its bottom by the navigation bar inset. Each
 * styling call overwrites all three properties, so whichever variant ran last wins.
 */
package com.fenrevia.zeitonline.shared.extensions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenrevia.zeitonline.R

/**
 * Icons and labels share one color state list, so their selected and unselected colors change
 * together.
 */
fun BottomNavigationView.lightMode() {
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
    itemIconTintList = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list)
    itemTextColor = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list)
}

/**
 * Uses the dark background color and the dark color state list for both icons and labels.
 */
fun BottomNavigationView.darkMode() {
    setBackgroundColor(ContextCompat.getColor(context, R.color.z_background_body_dark))
    itemIconTintList = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list_dark)
    itemTextColor = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list_dark)
}

/**
 * Uses the same color lists as lightMode; only the background becomes transparent, so content
 * behind the bar shows through.
 */
fun BottomNavigationView.transparentLightMode() {
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    itemIconTintList = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list)
    itemTextColor = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list)
}

fun BottomNavigationView.transparentDarkMode() {
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    itemIconTintList = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list_dark)
    itemTextColor = ContextCompat.getColorStateList(context, R.color.bottom_navigation_color_list_dark)
}

fun View.applyNavigationBarInsets() {
    // The listener runs on each inset dispatch and replaces only the bottom padding. Returning the
    // insets unconsumed lets child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets =
            windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.updatePadding(bottom = insets.bottom)
        return@setOnApplyWindowInsetsListener windowInsets
    }
}
