package com.fenrevia.zeitonline.shared.extensions

/**
 * Like subList, but indices outside the list are clamped instead of throwing. For example, on a
 * list of 12 items, safeSubList(10, 15) gives the last 2 items and safeSubList(-5, 0) an empty
 * list.
 */
fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    val from = fromIndex.coerceIn(0, size)
    val to = toIndex.coerceIn(from, size)
    return subList(from, to)
}
