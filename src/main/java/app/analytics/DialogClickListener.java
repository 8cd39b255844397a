/*
 * When any dialog button is pressed, whatever its index, records the privacy preference named by
 * tag as accepted and then passes value to A0. The preference is stored before that call is made.
 */
package app.analytics;

import android.content.DialogInterface;

import app.more.PrivacyPreferences;



public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final String tag;

    public final String value;

    public DialogClickListener(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.tag;
        String str2 = this.value;
        PrivacyPreferences.INSTANCE.setAccepted(str, true);
        m.g.f.a.A0(str2);
    }
}
