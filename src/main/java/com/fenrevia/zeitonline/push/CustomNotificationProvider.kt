/*
 * Adds a large icon to Airship push notifications, taken from the message's preview image URL
 * extra. When that extra is missing or the image fails to load, the builder is returned exactly as
 * the superclass configured it.
 */
package com.fenrevia.zeitonline.push

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments
import timber.log.Timber

class CustomNotificationProvider(context: Context, configOptions: AirshipConfigOptions
    ) : AirshipNotificationProvider(context, configOptions) {
  override fun onExtendBuilder(
      context: Context,
      builder: NotificationCompat.Builder,
      arguments: NotificationArguments): NotificationCompat.Builder {
    val extendedBuilder = super.onExtendBuilder(context, builder, arguments)

    val previewImageUrl = arguments.message.getExtra(EXTRA_PREVIEW_IMAGE_URL)
    if (previewImageUrl.isNullOrEmpty()) return extendedBuilder

    try {
      // submit().get() blocks the calling thread until Glide finishes loading a bitmap sized by
      // the 300 override.
      val previewImage: Bitmap = Glide.with(context)
          .asBitmap()
          .load(previewImageUrl)
          .override(PREVIEW_IMAGE_SIZE)
          .submit().get()
      extendedBuilder.setLargeIcon(previewImage)
    } catch (e: Exception) {
      Timber.e(e, "Failed to load preview image: %s", previewImageUrl)
    }

    return extendedBuilder
  }

  companion object {
    private const val EXTRA_PREVIEW_IMAGE_URL = "preview_image_url"
    private const val PREVIEW_IMAGE_SIZE = 300
  }
}
