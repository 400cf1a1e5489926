/*
 * Shows one advertisement inside a teaser by reusing an ad view that the view model holds under a
 * key built from the center page and teaser ids. Each render clears the container first. A view
 * found under the key is detached from any old parent and added so that it fills the container. On
 * a miss, a new ad view is built with the configured unit and sizes and handed to the view model's
 * queue without being added here. The container then only gets a minimum height taken from the
 * default ad size.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.databinding.AdvertisementTeaserViewBinding
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigSingleAdvertisementInfo

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ConstraintLayout::class)
class AdvertisementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_AdvertisementView(context, attrs, defStyleAttr) {
    val binding: AdvertisementTeaserViewBinding

    init {
        // Passing true for attachToParent puts the inflated layout under this view as soon as it
        // is constructed.
        binding = AdvertisementTeaserViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun render(
        advertisementViewState: TeaserViewState.AdvertisementViewState,
        adConfig: ConfigSingleAdvertisementInfo,
        advertisementViewModel: AdvertisementViewModel?
    ) {
        binding.adViewContainer.removeAllViews()
        // Ad views are cached per center page and teaser
        val cachedId: String = advertisementViewState.centerPageId + "---" + advertisementViewState.id

        if (advertisementViewModel?.getAdView(cachedId) != null) {
            addAdvertisement(advertisementViewModel.getAdView(cachedId))
        } else {
            val newAd = AdManagerAdView(context).apply {
                adUnitId = advertisementViewState.adUnitId
                val sizes: Array<AdSize?> =
                    adConfig.adSizes.map { AdSize(it.width, it.height) }.toTypedArray()
                adSizes = sizes
            }
            advertisementViewModel?.addToQueue(cachedId, newAd)
            setContainerSize(adConfig)
        }
    }

    private fun setContainerSize(adConfig: ConfigSingleAdvertisementInfo) {
        // The container keeps at least the default ad height while no ad view is in it, and its
        // width matches the parent while its height wraps content.
        binding.adViewContainer.minHeight = adConfig.defaultAdSize.height
        val containerParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.adViewContainer.layoutParams = containerParams
    }

    private fun addAdvertisement(
        adView: AdManagerAdView?
    ) {
        try {
            adView?.apply {

                // A reused ad view fills the container in both directions.
                val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )

                this.layoutParams = layoutParams
                // A cached ad view may still be attached to a previous container
                (parent as? ViewGroup)?.removeView(this)
                binding.adViewContainer.addView(this)
            }
        } catch (exception: Exception) {
        }
    }
}
