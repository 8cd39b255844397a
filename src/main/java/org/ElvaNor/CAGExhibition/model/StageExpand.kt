package org.ElvaNor.CAGExhibition.model

/**
 * Mutable data class pairing an integer id with stageId and tag strings.
 */
data class StageExpand (var id: Int,
                      var stageId: String,
                      var tag: String
)
