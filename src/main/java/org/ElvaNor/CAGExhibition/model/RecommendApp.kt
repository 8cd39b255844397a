package org.ElvaNor.CAGExhibition.model

/**
 * Immutable value of five non-null strings, with data-class equality and copy.
 */
data class RecommendApp (
    val appId: String,
    val name: String,
    val icon: String,
    val url: String,
    val info: String
)
