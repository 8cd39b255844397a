package org.ElvaNor.CAGExhibition.model

/**
 * Only expiration is read-only; verifyString, timeMillis, token and lastTime can be reassigned.
 */
data class VerifyParaModel (
    val expiration: Int,
    var verifyString: String,
    var timeMillis: String,
    var token: String,
    var lastTime: Long
)
