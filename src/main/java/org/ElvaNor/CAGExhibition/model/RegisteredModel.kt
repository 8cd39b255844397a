package org.ElvaNor.CAGExhibition.model

/**
 * Answer of v1/anonymous.registered: status (605 = the user is disabled) and the user record,
 * encrypted with the server's key (holds the clientId).
 */
data class RegisteredModel(
    val status: Int,
    val user: String
)
