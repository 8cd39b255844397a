package org.ElvaNor.CAGExhibition.model

/**
 * Mutable holder of five nullable strings, each null until set.
 */
class VideoBean {
    var videoId: String? = null
    var date: String? = null
    var share: String? = null
    var title: String? = null
    var introduction: String? = null
}
