/*
 * Model returned by BaseTypeDeserializer when the type is missing or unrecognized.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.model.BaseTypeModel

class EmptyBaseTypeModel : BaseTypeModel() {

}
