/*
 * Checks that formatISO8601ToGermanRelativeTime, given ZonedDateTime.toString() of past instants,
 * rounds each age down to whole units and uses the singular for one: 90 s reads as 1 Minute and 50
 * h as 2 Tagen.
 */
package com.fenrevia.zeitonline.shared.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZonedDateTime

class StringExtensionsTest {
    @Test fun relativeDatesReadOneUnitInTheSingular() {
        val now = ZonedDateTime.now()
        val ages = listOf(now.minusSeconds(90), now.minusMinutes(5), now.minusMinutes(90), now.minusHours(30), now.minusHours(50))
        assertEquals(
            listOf("Vor 1 Minute", "Vor 5 Minuten", "Vor 1 Stunde", "Vor 1 Tag", "Vor 2 Tagen"),
            ages.map { it.toString().formatISO8601ToGermanRelativeTime() }
        )
    }
}
