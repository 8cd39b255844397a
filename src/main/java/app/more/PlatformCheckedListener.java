/*
 * Stores the accept flag for the bound item's platform in PrivacyPreferences each time the
 * compound button changes, passing the new checked state straight through.
 */
package app.more;

import android.widget.CompoundButton;

import org.lorsavan.livechat.PlatformBean;

public final class PlatformCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PlatformBean item;

    public PlatformCheckedListener(PlatformBean item) {
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        PlatformBean item = this.item;
        PrivacyPreferences.INSTANCE.setAccepted(item.getPlatform(), checked);
    }
}
