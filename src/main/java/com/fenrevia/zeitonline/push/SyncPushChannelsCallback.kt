/*
 * Invoking it calls sync on the held PushViewModel, as after preloading.
 */
package com.fenrevia.zeitonline.push

internal class SyncPushChannelsCallback(
    private val viewModel: PushViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.sync()
}
