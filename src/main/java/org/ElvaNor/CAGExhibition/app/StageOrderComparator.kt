/*
 * Sorts stage entries by ascending order using compareValues, which puts null orders first. Items
 * that are not StageListBean throw on the cast.
 */
package org.ElvaNor.CAGExhibition.app

import java.util.Comparator
import org.ElvaNor.CAGExhibition.model.TocModel

class StageOrderComparator : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {

        val first = (left as TocModel.StageListBean).order
        val second = (right as TocModel.StageListBean).order

        return compareValues(first, second)
    }
}
