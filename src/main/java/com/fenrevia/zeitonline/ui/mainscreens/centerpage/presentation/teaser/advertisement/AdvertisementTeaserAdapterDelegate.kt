/*
 * Binds advertisement teasers in the center page list. It accepts only advertisement view states
 * and inflates a holder that wraps an AdvertisementView. On bind it copies its own ad unit and
 * center page ids onto the state, then renders it with the ad config found under the teaser id.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel
import com.fenrevia.zeitonline.databinding.AdvertisementTeaserViewHolderBinding
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserAdapterDelegate

class AdvertisementTeaserAdapterDelegate(
    private val advertisementViewModel: AdvertisementViewModel?,
    private val centerPageId: String?,
    private val adUnitId: String?,
) : TeaserAdapterDelegate {
    override fun handlesTeaserType(teaserViewState: TeaserViewState): Boolean {
        return teaserViewState is TeaserViewState.AdvertisementViewState
    }

    override fun onCreateViewHolder(parent: ViewGroup): AdvertisementTeaserViewHolder {
        val binding = AdvertisementTeaserViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AdvertisementTeaserViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        teaserViewState: TeaserViewState,
        parent: String,
    ) {
        if (holder is AdvertisementTeaserViewHolder) {
            // The cast relies on the caller routing only states accepted by handlesTeaserType
            // here; any other state throws ClassCastException.
            val advertisementViewState = teaserViewState as TeaserViewState.AdvertisementViewState

            // These writes change the shared state object and must come before render, which
            // builds its cache key from centerPageId and uses adUnitId for new ad views; a null
            // delegate value keeps the state's own value.
            adUnitId?.let { advertisementViewState.adUnitId = it }
            centerPageId?.let { advertisementViewState.centerPageId = it }
            // Render is skipped when there is no view model, no loaded configs or no entry for
            // this teaser id, and the container then keeps whatever an earlier bind left in it.
            advertisementViewModel?.adConfigs?.value?.get(advertisementViewState.id)?.let { adConfig ->
                holder.binding.advertisementView.render(advertisementViewState, adConfig, advertisementViewModel)
            }
        }
    }

    override fun getViewType(): Int {
        return 8
    }

    class AdvertisementTeaserViewHolder(
        val binding: AdvertisementTeaserViewHolderBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
