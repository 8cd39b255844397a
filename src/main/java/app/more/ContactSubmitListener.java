/*
 * Validates and rate-limits a contact-us submission when the submit button is clicked. The click
 * first requires a network connection. It then reads the contact field, strips its whitespace into
 * fragment.lastInput, and checks it against the email or phone pattern picked in the
 * rg_contact_type radio group. Only a non-empty message with a matching contact passes. It is then
 * gated by m.g.f.a.t on the fragment's last send time and send count, after which the send time is
 * stored and the send path runs.
 */
package app.more;

import android.app.Activity;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.regex.Pattern;

import com.blankj.utilcode.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.LeaveMessageFragment;
import org.ElvaNor.CAGExhibition.util.LocaleUtil;

public final class ContactSubmitListener implements View.OnClickListener {
    public final LeaveMessageFragment fragment;

    public ContactSubmitListener(final LeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final LeaveMessageFragment fragment = this.fragment;

        // Without a connection only a toast is shown; nothing is read or stored.
        if (!NetworkUtils.isConnected()) {
            String string = fragment.getString(2131886133);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_no_internet)");
            fragment.showToast(string);
        } else {
            String message = ((EditText)fragment.getView().findViewById(R.id.et_message)).getText().toString();
            String lastInput = ((EditText)fragment.getView().findViewById(R.id.et_contact_info)).getText().toString();
            if (lastInput == null) {
                lastInput = "";
            }
            else {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\s*|\t|\r|\n").matcher(lastInput);
                lastInput = m.replaceAll("");
                Intrinsics.checkNotNullExpressionValue(lastInput, "m.replaceAll(\"\")");
            }

            // Stored on the fragment because the pattern checks below read fragment.lastInput, not
            // the local.
            fragment.lastInput = lastInput;
            boolean flag;
            // An empty message sets flag to false with no toast, while a non-empty message with a
            // bad contact shows a toast.
            if (((EditText)fragment.getView().findViewById(R.id.et_message)).length() != 0) {
                // When no radio button is checked the id is -1, so the default branch rejects the
                // input.
                switch (((RadioGroup)fragment.getView().findViewById(R.id.rg_contact_type)).getCheckedRadioButtonId()) {
                    case R.id.rb_email:
                        flag = Patterns.EMAIL_ADDRESS.matcher((CharSequence)fragment.lastInput).matches();
                        break;
                    case R.id.rb_telephone:
                        flag = Patterns.PHONE.matcher((CharSequence)fragment.lastInput).matches();
                        break;
                    default:
                        flag = false;
                        break;
                }
                if (!flag) {
                    String string = fragment.getString(2131886175);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.contact_us_information_wrong)");
                    fragment.showToast(string);
                }
            } else {
                flag = false;
            }

            if (flag) {

                // 修改 PreferencesDelegate 需要
                final long currentTime = System.currentTimeMillis();
                final KProperty<Object>[] propertyList = LeaveMessageFragment.delegates;
                int checkResult = m.g.f.a.t(
                        this.fragment.getLastSendTime(),
                        this.fragment.getSendCountValue()
                );

                // A result of 0 stops the submission after a toast and leaves the stored send time
                // and count untouched.
                if (checkResult == 0) {
                    String string = fragment.getString(2131886180);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.contact_us_msg_send_frequently)");
                    fragment.showToast(string);
                    fragment.setLoading(true);
                    return;
                }

                // Any other result records this click's time; a result of 2 also resets the send
                // count to 0.
                this.fragment.setLastSendTime(currentTime);
                if (checkResult == 2) {
                    this.fragment.setSendCountValue(0);
                }

                // With a supported locale the top activity runs m.g.f.a.Y0 with a
                // SendSuccessListener; otherwise the fragment refreshes its data directly.
                // checkNotNullExpressionValue throws if there is no top activity.
                if (LocaleUtil.INSTANCE.isSupported()) {
                    Activity activity = ActivityUtils.getTopActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "getTopActivity()");
                    m.g.f.a.Y0(activity, new SendSuccessListener(fragment), null);
                } else {
                    fragment.refreshData();
                }
            }

        }
    }
}
