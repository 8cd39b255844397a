/*
 * Handles a chosen Country by writing its code through a.s1 into the country code field, then
 * placing the cursor at the raw code's length.
 */
package org.ElvaNor.CAGExhibition.more

import kotlinx.android.synthetic.main.layout_ct.*
import m.g.f.a
import org.ElvaNor.CAGExhibition.model.Country

class LeaveMessageFragmentInitViewClosure3x1x1(private val fragment: LeaveMessageFragment) : (Country) -> Unit {
    override fun invoke(code: Country) {
        fragment.et_country_code.run {
            setText(a.s1(code.code))
            setSelection(code.code.length)
        }
    }
}
