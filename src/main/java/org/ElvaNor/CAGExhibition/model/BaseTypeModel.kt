package org.ElvaNor.CAGExhibition.model

/**
 * One item of a stage page; [type] ("text", "word", "image", "hymn", "article", "subStage",
 * "person", "book", "bookMenu", "data", "video", "chat") picks the concrete model and view holder.
 */
open class BaseTypeModel() {
    var type: String? = null

    constructor(type: String?) : this() {
        this.type = type
    }
}
