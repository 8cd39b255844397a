package app.analytics;

import android.content.DialogInterface;

import app.more.PrivacyPreferences;

import extension.chat.ChatBinder;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final String tag;

    public final String value;

    public DialogClickListener(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Records acceptance for the tag before opening the link, so the accepted state is stored even
     * if opening the link fails.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.tag;
        String str2 = this.value;
        PrivacyPreferences.INSTANCE.setAccepted(str, true);
        ChatBinder.openLink(str2);
    }
}
