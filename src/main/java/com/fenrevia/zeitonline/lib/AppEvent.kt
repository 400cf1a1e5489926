package com.fenrevia.zeitonline.lib

/**
 * Marker for events that are handed to an [EventQueue].
 */
interface AppEvent
