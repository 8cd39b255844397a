/*
 * Holds one page's background and color strings, an integer order and its list of BaseTypeModel
 * content.
 */
package org.ElvaNor.CAGExhibition.model

data class PageListModel(
    val clearBG: String,
    val blurBG: String,
    val color: String,
    val colorStart: String,
    val colorEnd: String,
    val bgType: String,  /**TODO 改用 enum?*/
    val order: Int,
    val contentlist: List<BaseTypeModel>
)
