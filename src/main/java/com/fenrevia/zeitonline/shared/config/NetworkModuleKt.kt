/*
 * Top-level constants, exposed to Java as NetworkModuleKt, that hold the staging and live backend
 * base URLs and the OkHttp timeouts in seconds.
 */
@file:JvmName("NetworkModuleKt")

package com.fenrevia.zeitonline.shared.config

const val STAGING_BASE_URL = "https://backend.staging.example/"

const val LIVE_BASE_URL = "https://backend.example/"

/**
 * NetworkModule passes these with TimeUnit.SECONDS, so 60 allows one minute for each connect, read
 * and write.
 */
const val CONNECTION_TIMEOUT = 60L

const val READ_TIMEOUT = 60L

const val WRITE_TIMEOUT = 60L

const val CONNECTION_TIMEOUT_WIDGET = 10L

const val READ_TIMEOUT_WIDGET = 10L

const val WRITE_TIMEOUT_WIDGET = 10L
