/*
 * Supplies ViewModel creation extras: the caller's producer if one is given, otherwise the host
 * activity's defaults. requireActivity throws if the fragment is detached.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      fragment.requireActivity().defaultViewModelCreationExtras
}
