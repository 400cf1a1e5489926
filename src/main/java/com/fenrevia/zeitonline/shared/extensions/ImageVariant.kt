/*
 * Closed set of image variants, each a singleton pairing a string name with a float aspect ratio;
 * Original is the only variant whose ratio is 0.
 */
package com.fenrevia.zeitonline.shared.extensions

sealed class ImageVariant(val value: String, val ratio: Float) {
    object Square : ImageVariant("square", 1f)
    object SquarePadded : ImageVariant("square-padded", 1f)
    object Tile : ImageVariant("tile", 0.8f)
    object Original : ImageVariant("original", 0f)

    object Portrait : ImageVariant("portrait", 0.75f)
    object Title : ImageVariant("title", 0.8f)
    /**
     * 1f / 0.75f evaluates to about 1.333, the reciprocal of Portrait's 0.75.
     */
    object Standard : ImageVariant("standard", 1f / 0.75f)
    object Narrow : ImageVariant("narrow", 2 / 3f)
    object Wide : ImageVariant("wide", 16 / 9f)
    object Cinema : ImageVariant("cinema", 21f / 9f)
    object Panorama : ImageVariant("panorama", 7f / 2f)
    object Super : ImageVariant("super", 1.5f)
    object Stripe : ImageVariant("stripe", 49f / 4f)
}
