package org.ElvaNor.CAGExhibition.app

import f.r.a.k_2
import org.ElvaNor.CAGExhibition.model.RecommendApp

class MainActivityBindRecommendAppClosure2 : k_2.e<Any?>() {
    override fun a(oldItem: Any?, newItem: Any?): Boolean {
        oldItem as RecommendApp
        newItem as RecommendApp
        return oldItem == newItem
    }

    override fun b(oldItem: Any?, newItem: Any?): Boolean {
        oldItem as RecommendApp
        newItem as RecommendApp
        return oldItem.appId == newItem.appId
    }
}
