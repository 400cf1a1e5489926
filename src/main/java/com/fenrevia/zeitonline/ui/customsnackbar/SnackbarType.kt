package com.fenrevia.zeitonline.ui.customsnackbar

/** Kind of snackbar message; picks the icon and action in CustomSnackBar. */
enum class SnackbarType {
    BOOKMARK_ADDED,
    BOOKMARK_REMOVED,
    AUDIO_QUEUE_ADDED,
    AUDIO_ALREADY_ADDED,
    UNKNOWN,
}
