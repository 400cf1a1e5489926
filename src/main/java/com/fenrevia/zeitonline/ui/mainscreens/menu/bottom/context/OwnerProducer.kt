/*
 * Turns a function returning a ViewModelStoreOwner into a class, calling it anew on every
 * invocation without caching.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer.invoke()
  }
}
