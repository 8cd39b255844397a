/*
 * View holder for body list rows whose bind does nothing, so any model passed in, null included,
 * leaves the row as it was created.
 */
package org.ElvaNor.CAGExhibition.stage

import android.view.ViewGroup
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.stage.viewholder.BaseTypeViewHolder

/**
 * 正文列表 vh，bind 不做任何处理
 */
class AbsStageActivityContentListAdapterOnCreateViewHolderClosure(parent: ViewGroup) : BaseTypeViewHolder(parent) {
    override fun bind(data: BaseTypeModel?) {
    }
}
