/*
 * A Validatable that also lets callers add and remove OnValidateListener registrations.
 */
package ui.widget

import carbon.widget.OnValidateListener

interface ValidatableHost :  Validatable {

    fun addOnValidateListener(listener: OnValidateListener)

    fun removeOnValidateListener(listener: OnValidateListener)
}
