/*
 * Groups a flag base string, contact links and per-country phone entries.
 */
package org.ElvaNor.CAGExhibition.model

data class ContactUsModel(
    val flagBase: String,
    val contactLink: List<ContactLinkBean>,
    val list: List<CountryPhoneBean>
)
