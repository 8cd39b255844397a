/*
 * Observer for the reader screen. On each change it casts the new value to ChatModel and passes
 * it, along with the ll_chat view as an OtherChatContainer, to m.g.f.a.Q0.
 */
package app.book.listeners;

import androidx.lifecycle.Observer;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.book.BookReadActivity;
import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.OtherChatContainer;

public final class BookReadChatListener implements Observer<Object> {

	public final BookReadActivity activity;

	public BookReadChatListener(BookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object chatModel) {
		m.g.f.a.Q0((OtherChatContainer) activity.findViewById(R.id.ll_chat), (ChatModel) chatModel);
	}
}
