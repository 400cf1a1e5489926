package com.fenrevia.zeitonline.shared.database

import androidx.room.TypeConverter

/**
 * Stores a list of strings as one comma-joined text, the same form the entities use for their
 * commaSeparatedEntitlements columns. An entry containing a comma comes back as two entries. An
 * empty list is stored as "" and "" reads back as an empty list; null stays null.
 */
class ListConverter {

    @TypeConverter
    fun fromStringList(value: List<String>?): String? = value?.joinToString(SEPARATOR)

    @TypeConverter
    fun toStringList(value: String?): List<String>? =
        value?.let { if (it.isEmpty()) emptyList() else it.split(SEPARATOR) }

    private companion object {
        const val SEPARATOR = ","
    }
}
