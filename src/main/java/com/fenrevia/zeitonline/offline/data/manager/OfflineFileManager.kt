/*
 * Stores offline media under the app's private files directory: audio paths in offline_audio and
 * JPEG images in offline_images, each named from an audio UUID plus an optional suffix.
 * downloadImageFile loads an image through Glide as a bitmap on the IO dispatcher, writes it as a
 * JPEG and returns its absolute path. getImageFilePath builds the same path, so getOfflineImage
 * finds a file only if it was saved with the "_square" suffix. The remaining methods are path,
 * existence, size and delete helpers.
 */
package com.fenrevia.zeitonline.offline.data.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.bumptech.glide.Glide
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.addParams
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@Singleton
class OfflineFileManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    
    /**
     * Lazy, so each directory is created on first access rather than at construction.
     */
    private val audioDirectory: File by lazy {
        File(context.filesDir, "offline_audio").apply {
            if (!exists()) mkdirs()
        }
    }
    
    private val imageDirectory: File by lazy {
        File(context.filesDir, "offline_images").apply {
            if (!exists()) mkdirs()
        }
    }
    
    suspend fun downloadImageFile(
        audioUuid: String,
        suffix: String,
        image: ImageViewState,
        variant: ImageVariant,
        typeName: String,
    ): String = withContext(Dispatchers.IO) {
        
        val fileName = "${audioUuid}$suffix.jpg"
        val targetFile = File(imageDirectory, fileName)
        
        // The size depends on the variant: SquarePadded requests Thumbnail and every other variant
        // Normal, with the image's fillColor passed along. A null image.url leaves glideUrl null,
        // and it is handed to Glide as is.
        val glideUrl = image.url?.addParams(
            when (variant) {
                ImageVariant.SquarePadded -> ImageSize.Thumbnail
                else -> ImageSize.Normal
            },
            variant,
            image.fillColor
        )?.toGlideUrlWithAuth()

        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(glideUrl)
            .submit()
        try {
            // get() blocks until Glide finishes, which is why the body runs on Dispatchers.IO. A
            // failed load throws here and skips the write, while finally still clears the target.
            val bitmap = futureTarget.get()
         
            // Written at JPEG quality 100, replacing any existing file with the same name.
            FileOutputStream(targetFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } finally {
            Glide.with(context).clear(futureTarget)
        }
        
        targetFile.absolutePath
    }

    /**
     * Uses the default "_square" suffix. A null uuid or a missing file yields null.
     */
    fun getOfflineImage(uuid: String? = null): Bitmap? {
        if (uuid != null) {
            val path = getImageFilePath(uuid)
            Timber.d("\uD83D\uDCC1 Loading offline image from path: $path")
            
            return if (fileExists(path)) {
                loadBitmapFromPath(path, "main")
            } else {
                Timber.w("\u274C Offline image file not found: $path")
                null
            }
        }
        
        return null
    }
    
    fun loadBitmapFromPath(imagePath: String?, type: String): Bitmap? {
        return imagePath?.let { path ->
            val imageFile = File(path)
            if (imageFile.exists()) {
                Timber.d("\uD83D\uDCC1 Loading offline $type image: $path")
                // decodeFile returns null for data it cannot decode, which is handled below.
                val bitmap = BitmapFactory.decodeFile(path)
                if (bitmap != null) {
                    Timber.d("\u2705 Loaded $type bitmap: ${bitmap.width}x${bitmap.height}")
                    bitmap
                } else {
                    Timber.w("\u274C Failed to decode offline $type image file")
                    null
                }
            } else {
                Timber.w("\u274C Offline $type image file not found: $path")
                null
            }
        }
    }

    /**
     * delete() gives false when the file is absent or cannot be removed, and a thrown exception
     * also maps to false.
     */
    fun deleteFile(filePath: String): Boolean {
        return try {
            File(filePath).delete()
        } catch (e: Exception) {
            false
        }
    }

    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }
    
    fun getAudioFilePath(audioUuid: String): String {
        return File(audioDirectory, "$audioUuid.mp3").absolutePath
    }
    
    fun getImageFilePath(audioUuid: String, suffix: String = "_square"): String {
        return File(imageDirectory, "$audioUuid$suffix.jpg").absolutePath
    }
    /**
     * length() returns 0 for a missing file, the same value as the error fallback.
     */
    fun getFileSize(filePath: String): Long {
        return try {
            File(filePath).length()
        } catch (e: Exception) {
            0L
        }
    }
}
