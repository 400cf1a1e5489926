/*
 * Reads the store afresh per invoke; its ViewModels share the activity's lifetime.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore.
class ActivityViewModelsStore10(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Fails with IllegalStateException if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
