/*
 * Plain value holder for one contact link and its display data.
 */
package org.ElvaNor.CAGExhibition.model

data class ContactLinkBean(
    val image: String,
    val link: String,
    val id: Int,
    val title: String,
    val platform: String
)
