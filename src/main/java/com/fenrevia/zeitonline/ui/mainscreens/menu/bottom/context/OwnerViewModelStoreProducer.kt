/*
 * Returns the ViewModelStore of the owner held in the Lazy, resolving that owner when this is
 * first invoked.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
