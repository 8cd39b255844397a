/*
 * On tablets only, binding passes itemView and a.f(0, contentPadding(), 0, 5) to d0.n; the model
 * is ignored.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder

import android.view.View
import i.d.a.c.d0
import m.g.f.a
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel

class SubStageTitleVH(itemView: View) : BaseTypeViewHolder(itemView) {

    override fun bind(model: BaseTypeModel?) {
        if (App.instance.isTablet()) {
            d0.n(itemView, a.f(0, contentPadding(), 0, 5))
        }
    }

}
