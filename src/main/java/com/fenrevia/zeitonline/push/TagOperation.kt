/*
 * Names the two changes that can be made to a tag.
 */
package com.fenrevia.zeitonline.push

enum class TagOperation {
    Add,
    Remove
}
