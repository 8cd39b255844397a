/*
 * Immutable background settings; every field is a nullable string except the isWordPage flag.
 */
package app.stage.anim

data class BackModel(
    val bgType: String?,
    val clearBG: String?,
    val blurBG: String?,
    val color: String?,
    val colorStart: String?,
    val colorEnd: String?,
    val isWordPage:Boolean,
    val imagePath:String?
)
