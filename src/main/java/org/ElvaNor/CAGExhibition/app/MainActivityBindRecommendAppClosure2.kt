/*
 * Diff rules for recommended apps: rows count as the same item when appId matches, and as the same
 * content when equals holds. A null or other type throws on the cast.
 */
package org.ElvaNor.CAGExhibition.app

import androidx.recyclerview.widget.DiffUtil
import org.ElvaNor.CAGExhibition.model.RecommendApp

class MainActivityBindRecommendAppClosure2 : DiffUtil.ItemCallback<Any?>() {
    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        oldItem as RecommendApp
        newItem as RecommendApp
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        oldItem as RecommendApp
        newItem as RecommendApp
        return oldItem.appId == newItem.appId
    }
}
