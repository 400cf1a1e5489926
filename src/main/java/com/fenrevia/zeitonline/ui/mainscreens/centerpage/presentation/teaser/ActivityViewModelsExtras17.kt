package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if any, otherwise the hosting activity's default creation extras.
class ActivityViewModelsExtras17(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // A given producer always wins; otherwise the activity's default extras, which need an
        // attached fragment.
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
    }
}
