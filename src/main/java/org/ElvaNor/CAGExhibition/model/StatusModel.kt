package org.ElvaNor.CAGExhibition.model

/**
 * Wraps a single integer status in an immutable data class.
 */
data class StatusModel(val status : Int)
