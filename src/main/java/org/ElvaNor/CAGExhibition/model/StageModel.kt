package org.ElvaNor.CAGExhibition.model

/**
 * Describes a stage through strings and integers, an optional share string, and its PageListModel
 * pages.
 */
data class StageModel(
    val imagePath: String,
    val title: String,
    val years: String,
    val image: String,
    val status: Int,
    val version: Int,
    val share: String?,
    val pageList: List<PageListModel>
)
