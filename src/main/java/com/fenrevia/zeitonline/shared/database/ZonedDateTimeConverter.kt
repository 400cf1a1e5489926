package com.fenrevia.zeitonline.shared.database

import androidx.room.TypeConverter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Stores a [ZonedDateTime] as ISO-8601 text (e.g. "2025-01-16T10:15:30+01:00[Europe/Berlin]"), so
 * the zone survives a round trip. Null and unparsable text read back as null.
 */
class ZonedDateTimeConverter {

    @TypeConverter
    fun fromZonedDateTime(value: ZonedDateTime?): String? =
        value?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)

    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? {
        if (value.isNullOrEmpty()) return null
        return try {
            ZonedDateTime.parse(value, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (error: DateTimeParseException) {
            null
        }
    }
}
