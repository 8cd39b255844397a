/*
 * Opens the bound contact item's link in chat together with its platform. A null or zero-length
 * link makes the tap do nothing.
 */
package app.more;

import android.view.View;

import org.ElvaNor.CAGExhibition.model.ContactLinkBean;

public final class ContactLinkClickListener implements View.OnClickListener {
    public final ContactLinkBean item;

    public ContactLinkClickListener(ContactLinkBean item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactLinkBean item = this.item;
        String link = item.getLink();
        if (link != null && link.length() != 0) {
            module.chat.helper.ChatBinder.openChatUrl(item.getLink(), item.getPlatform());
        }
    }
}
