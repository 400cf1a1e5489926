/*
 * Click handler object that forwards each invocation to onResume.
 */
package com.fenrevia.zeitonline.compose

/**
 * Resumes the playing.
 */
internal class ResumeClick(
    private val onResume: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onResume()
    }
}
