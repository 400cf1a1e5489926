package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default ViewModel factory.
class ActivityViewModelsFactory15(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Returns the activity's default factory; requireActivity throws if no activity is
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
