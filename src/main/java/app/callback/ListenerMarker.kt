package app.callback

import org.ElvaNor.CAGExhibition.model.StageExpand

/**
 * 标记接口
 *
 * DAO of the expanded items of stage pages (StageDatabase.stageDao, table StageExpand): an item
 * is expanded while a row with its stageId and tag exists.
 */
interface ListenerMarker {
    fun insert(expand: StageExpand)

    fun delete(stageId: String, tag: String)

    fun isExpanded(stageId: String, tag: String): Boolean

    /** [isExpanded] for a key "parent|item|x": its first part is the stageId, the whole key the tag. */
    fun isExpandedKey(key: String): Boolean
}
