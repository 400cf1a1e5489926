/*
 * Store lookup happens on each invoke, giving activity-scoped ViewModels shared across fragments.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore.
class ActivityViewModelsStore13(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if no activity is attached.
        return fragment.requireActivity().viewModelStore
    }
}
