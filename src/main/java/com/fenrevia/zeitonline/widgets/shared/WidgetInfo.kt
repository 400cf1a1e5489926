package com.fenrevia.zeitonline.widgets.shared

import androidx.annotation.DrawableRes
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Simple data class to hold information about a widget
 */
data class WidgetInfo(
    val name: String,
    val description: String,
    @param:DrawableRes val overviewImageResId: Int?,
    val receiver: Class<out GlanceAppWidgetReceiver>
)
