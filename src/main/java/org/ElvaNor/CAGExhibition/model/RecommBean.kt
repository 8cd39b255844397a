package org.ElvaNor.CAGExhibition.model

/**
 * Mutable holder of nullable string fields, each null until assigned.
 */
class RecommBean {
    var date: String? = null
    var id: String? = null
    var image: String? = null
    var duration: String? = null
    var title: String? = null
}
