package org.ElvaNor.CAGExhibition.model

/**
 * A country of the country-code picker: its name and its phone code (from raw/country).
 */
data class Country(
    val name: String,
    val code: String
)
