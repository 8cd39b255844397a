package org.ElvaNor.CAGExhibition.model

/**
 * Groups a nullable VideoBean, a nullable RecommBean list and three nullable strings.
 */
class VideoDetailModel {
    var imagePath: String? = null
    var status: String? = null
    var recommTitle: String? = null
    var video: VideoBean? = null
    var recomm: List<RecommBean>? = null
}
