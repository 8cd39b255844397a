/*
 * Pairs a country and name with a list of phone strings.
 */
package org.ElvaNor.CAGExhibition.model

data class CountryPhoneBean(
    val country: String,
    val phone: List<String>,
    val name: String
)
