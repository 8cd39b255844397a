/*
 * Switches the leave-message form's single contact field between telephone entry and the other
 * contact type when the RadioGroup selection changes. The fragment keeps both values in
 * phoneContact and emailContact: on each switch the text being left is saved into its field and
 * the saved text of the newly chosen type is written back, so input survives toggling back and
 * forth. Any checked id other than rb_telephone takes the second branch.
 */
package app.more;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;

public final class ContactTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final LeaveMessageFragment fragment;
    @Override public final void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        final LeaveMessageFragment fragment = this.fragment;
        final KProperty<Object>[] delegates = LeaveMessageFragment.delegates;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = null;
        // Telephone branch: the country-code row is passed to i.d.a.c.d0.p, input is capped at 20
        // characters, and input type 3 is set.
        if (n == R.id.rb_telephone) {
            final View view2 = fragment.getView();
            Object findViewById;
            if (view2 == null) {
                findViewById = null;
            }
            else {
                findViewById = view2.findViewById(R.id.ll_country_code);
            }
            Intrinsics.checkNotNullExpressionValue(findViewById, "ll_country_code");
            i.d.a.c.d0.p((View)findViewById);
            final View view3 = fragment.getView();
            if (view3 != null) {
                view = view3.findViewById(R.id.et_contact_info);
            }
            final EditText editText = (EditText)view;
            editText.setFilters(new InputFilter[] { (InputFilter)new InputFilter.LengthFilter(20) });
            // Must be read before setText below, which overwrites the field with the phone value.
            fragment.emailContact = editText.getText().toString();
            editText.setHint(m.g.f.a.j(2131886183));
            // Example: typing 555 here, switching away stores "555" in phoneContact, and switching
            // back restores it from there.
            editText.setText(m.g.f.a.s1(fragment.phoneContact));
            editText.setSelection(fragment.phoneContact.length());
            editText.setInputType(3);
        }
        else {
            final View view4 = fragment.getView();
            Object findViewById2;
            if (view4 == null) {
                findViewById2 = null;
            }
            else {
                findViewById2 = view4.findViewById(R.id.ll_country_code);
            }
            Intrinsics.checkNotNullExpressionValue(findViewById2, "ll_country_code");
            // Other branch: the country-code row is passed to i.d.a.c.d0.a with true and the limit
            // is raised to Integer.MAX_VALUE, lifting the 20-character cap; the phone text is
            // saved before the email text is written in.
            i.d.a.c.d0.a((View)findViewById2, true);
            final View view5 = fragment.getView();
            if (view5 != null) {
                view = view5.findViewById(R.id.et_contact_info);
            }
            final EditText editText2 = (EditText)view;
            editText2.setFilters(new InputFilter[] { (InputFilter)new InputFilter.LengthFilter(Integer.MAX_VALUE) });
            fragment.phoneContact = editText2.getText().toString();
            editText2.setHint(m.g.f.a.j(2131886173));
            editText2.setText(m.g.f.a.s1(fragment.emailContact));
            editText2.setSelection(fragment.emailContact.length());
            editText2.setInputType(1);
        }
    }
    public ContactTypeCheckedListener(LeaveMessageFragment leaveMessageFragment) {
        fragment = leaveMessageFragment;
    }
}
