package app.callback

import org.ElvaNor.CAGExhibition.model.StagePosition

/**
 * 标记接口
 *
 * DAO of the saved reading positions of stage pages (StageDatabase.pageDao, table StagePosition).
 */
interface ListenerTag {
    /** The saved position of the stage, or null. */
    fun get(stageId: String): StagePosition?

    /** Saves (replaces) the position of its stage. */
    fun insert(position: StagePosition)

    /** Forgets the position of its stage. */
    fun delete(position: StagePosition)
}
