/*
 * Fixed in-memory list of consent purposes, each pairing an identifier, a German display name and
 * a short slug.
 */
package com.fenrevia.zeitonline.tracking

object SnowplowStaticData {

    /**
     * Five entries in declaration order; every id and every slug differs, so either can serve as a
     * lookup key.
     */
    val purposes: List<ConsentPurpose> = listOf(
        ConsentPurpose("650061cbc47a59059cc4387c", "Drittanbieter-Inhalte aus sozialen Netzwerken in redaktionellen Inhalten", "social_embed"),
        ConsentPurpose("650059afdbb0cd04b459edf7", "Personalisierte Werbung mit seitenübergreifender Profilbildung (Stack)", "store_information"),
        ConsentPurpose("650061cbc47a59059cc43872", "Eigene personalisierte Verlagsangebote", "verlagsangebote"),
        ConsentPurpose("650061cbc47a59059cc43877", "Eigene Produkt- und Vertriebsentwicklung", "produktentwicklung"),
        ConsentPurpose("6527ef14a1d4e604f2ce1d44", "Eigene personalisierte redaktionelle Inhaltsempfehlungen", "inhaltsempfehlungen")
    )
}
