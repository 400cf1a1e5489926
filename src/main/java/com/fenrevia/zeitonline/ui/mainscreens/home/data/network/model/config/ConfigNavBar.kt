package com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config

/**
 * The config's navbar block. No code reads its settings yet, so none are mapped and Gson skips the
 * block's keys.
 */
class ConfigNavBar
