/*
 * Maps each string key to one centerpage advertisement setting in a HashMap.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

data class ConfigAdvertisement(
    val centerpage: HashMap<String, ConfigSingleAdvertisementInfo>
)
