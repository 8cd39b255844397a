/*
 * Generic holder that wraps any payload in one mutable result field.
 */
package org.ElvaNor.CAGExhibition.model

data class BaseModel<T>(
    var result: T
) {
}
