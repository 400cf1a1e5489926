/*
 * Takes everything from its arguments bundle, builds an image list in onViewCreated, then drives
 * one image view through showImage. showImage clamps the index, loads the picture with Glide and
 * updates the counter, caption, credits and arrows. Only currentIndex survives recreation through
 * onSaveInstanceState, and the list is rebuilt from the arguments each time. Instances must come
 * from newInstance, because requireArguments throws when no bundle is set.
 */
package com.fenrevia.zeitonline.ui.imagegallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.fenrevia.zeitonline.databinding.FragmentGalleryBinding
import com.fenrevia.zeitonline.shared.extensions.setTextOrHide
import com.fenrevia.zeitonline.shared.extensions.toGlideUrlWithAuth
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageGalleryViewState
import dagger.hilt.android.AndroidEntryPoint

/**
 * The image gallery an article page opens: shows the images it is given one at a time, zoomable,
 * with their number, the gallery title, caption and credits. Previous and next page through them.
 */
@AndroidEntryPoint(Fragment::class)
class ImageGalleryFragment : Hilt_ImageGalleryFragment() {

    private var _binding: FragmentGalleryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated. After any showImage call on a non-empty list, currentIndex lies in
     * 0..images.lastIndex.
     */
    private var images: List<ImageGalleryViewState> = emptyList()
    private var currentIndex = 0

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_ENTRY_IMAGE_INDEX = "entryImageIndex"
        private const val ARG_GALLERY_TITLE = "galleryTitle"
        private const val ARG_IMAGES = "images"
        private const val STATE_CURRENT_INDEX = "currentIndex"

        /**
         * [url] is the image the page opened the gallery on; it is shown alone when [images] is
         * empty, and picks the first image when [entryImageIndex] is null.
         */
        fun newInstance(
            url: String?,
            entryImageIndex: Int?,
            galleryTitle: String?,
            images: ArrayList<ImageGalleryViewState>?
        ) = ImageGalleryFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                // The index is stored only when given, so containsKey later tells "not given"
                // apart from 0.
                entryImageIndex?.let { putInt(ARG_ENTRY_IMAGE_INDEX, it) }
                putString(ARG_GALLERY_TITLE, galleryTitle)
                // A null list is stored as null and read back as an empty list.
                putParcelableArrayList(ARG_IMAGES, images)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val url = args.getString(ARG_URL)
        // When the list is empty, the url alone becomes a one-image gallery. Without a url the
        // list stays empty, showImage returns at once, and nothing is shown.
        images = BundleCompat.getParcelableArrayList(args, ARG_IMAGES, ImageGalleryViewState::class.java)
            .orEmpty()
            .ifEmpty { listOfNotNull(url?.let { ImageGalleryViewState(it) }) }
        // Example: images a, b, c opened on url b with no index gives 1. A url not in the list
        // gives -1, which is coerced to 0.
        val entryIndex = when {
            args.containsKey(ARG_ENTRY_IMAGE_INDEX) -> args.getInt(ARG_ENTRY_IMAGE_INDEX)
            else -> images.indexOfFirst { it.url == url }.coerceAtLeast(0)
        }

        binding.galleryTitle.setTextOrHide(args.getString(ARG_GALLERY_TITLE))
        binding.galleryClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.galleryPrevious.setOnClickListener { showImage(currentIndex - 1) }
        binding.galleryNext.setOnClickListener { showImage(currentIndex + 1) }
        // After recreation the saved index wins over the entry index.
        showImage(savedInstanceState?.getInt(STATE_CURRENT_INDEX) ?: entryIndex)
    }

    private fun showImage(index: Int) {
        if (images.isEmpty()) return
        // Clamping makes bad indexes harmless. With 3 images, an entry index of 5 shows image 2,
        // and previous on image 0 asks for -1, which stays at 0.
        currentIndex = index.coerceIn(0, images.lastIndex)
        val image = images[currentIndex]

        // Resetting zoom first means the next image does not open at the previous image's zoom.
        binding.galleryImage.resetZoom()
        val url = image.url
        // A blank url clears the view, so the previous picture does not remain under the new
        // caption.
        if (url.isNullOrBlank()) {
            Glide.with(this).clear(binding.galleryImage)
        } else {
            Glide.with(this).load(url.toGlideUrlWithAuth()).into(binding.galleryImage)
        }
        // Shown 1-based, e.g. "2/3" for currentIndex 1.
        binding.galleryImageNumber.text = "${currentIndex + 1}/${images.size}"
        binding.galleryCaption.setTextOrHide(image.caption)
        binding.galleryCredits.setTextOrHide(image.credits)
        // Invisible keeps the arrows' layout space. With a single image both arrows are hidden.
        binding.galleryPrevious.isInvisible = currentIndex == 0
        binding.galleryNext.isInvisible = currentIndex == images.lastIndex
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved even for an empty gallery, where it stays 0.
        outState.putInt(STATE_CURRENT_INDEX, currentIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
