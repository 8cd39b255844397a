/*
 * Supplies a new, empty PhotoBean list on every call, so separate calls never share one list.
 */
package org.ElvaNor.CAGExhibition.stage

import org.ElvaNor.CAGExhibition.model.PhotoBean

internal object AbsStageActivityPhotosClosure2 : () -> ArrayList<PhotoBean> {
    override fun invoke() = arrayListOf<PhotoBean>()
}
