/*
 * Holds a tag and its group; id defaults to a random UUID.
 */
package com.fenrevia.zeitonline.push

import java.util.UUID

data class TagHolder(val tagGroup: String, val tag: String, val id: String = UUID.randomUUID().toString())
