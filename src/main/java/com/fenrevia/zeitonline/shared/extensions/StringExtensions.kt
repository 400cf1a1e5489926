package com.fenrevia.zeitonline.shared.extensions

import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The string must be an ISO zoned date-time, or parse throws DateTimeParseException. Age is
 * measured in the timestamp's own zone and truncated. For example, 150 minutes gives "Vor 2
 * Stunden", 90 minutes "Vor 1 Stunde": one unit reads in the singular. Anything under two minutes,
 * including a future time, reads "Vor 1 Minute".
 */
fun String.formatISO8601ToGermanRelativeTime(): String {
    val isoFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME
    val parsedDate = ZonedDateTime.parse(this, isoFormatter)
    val now = ZonedDateTime.now(parsedDate.zone)
    val duration = Duration.between(parsedDate, now)

    return when {
        duration.toMinutes() < 2 -> "Vor 1 Minute"
        duration.toMinutes() < 60 -> "Vor ${duration.toMinutes()} Minuten"
        duration.toHours() < 2 -> "Vor 1 Stunde"
        duration.toHours() < 24 -> "Vor ${duration.toHours()} Stunden"
        duration.toDays() < 2 -> "Vor 1 Tag"
        else -> "Vor ${duration.toDays()} Tagen"
    }
}

/**
 * Reads an audio duration given in seconds ("2550") or as a time ("00:42:30", "42:30"; a leading
 * "-" is dropped) and gives whole minutes, e.g. "42 Min.". Less than a minute counts as one
 * minute, zero stays "0 Min.". A string that is neither is returned unchanged.
 */
fun String.audioDurationToString(): String {
    val seconds = toDurationSeconds() ?: return this
    val minutes = if (seconds in 1..59) 1 else seconds / 60
    return "$minutes Min."
}

fun String.toDurationSeconds(): Long? {
    val value = trim().removePrefix("-")
    value.toLongOrNull()?.let { return it }
    value.toDoubleOrNull()?.let { return it.toLong() }
    // "h:mm:ss" and "mm:ss" both fold to seconds: each part multiplies the sum so far by 60.
    val parts = value.split(":")
    if (parts.size !in 2..3) return null
    return parts.fold(0L) { total, part -> total * 60 + (part.toLongOrNull() ?: return null) }
}
