/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are shared at
 * activity scope.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
  private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
