package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras if any, otherwise the hosting activity's default creation extras.
class ActivityViewModelsExtras11(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // The activity's defaults are used only when no producer was given; requireActivity then
        // throws if detached.
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
    }
}
