/*
 * Dagger qualifier annotation, kept in class files, that marks one distinct injected binding.
 */
package com.fenrevia.zeitonline.shared.config

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationCoroutineScope
