/*
 * Returns the host activity's default ViewModel factory, looked up on each call. The fragment must
 * be attached when it is invoked.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
