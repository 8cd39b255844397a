package org.ElvaNor.CAGExhibition.model

/**
 * Records an integer position and float offsetPercent for one stageId, all reassignable.
 */
data class StagePosition (var stageId: String,
                        var position: Int,
                        var offsetPercent: Float
)
