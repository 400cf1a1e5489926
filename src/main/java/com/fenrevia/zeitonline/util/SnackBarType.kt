/*
 * Kinds of snackbar a caller can request.
 */
package com.fenrevia.zeitonline.util

enum class SnackBarType {
    Refresh,
    Audio,
    Bookmark,
    ArticleAction,
    SleepTimer,
    Warning,
    TagOperationFailed
}
