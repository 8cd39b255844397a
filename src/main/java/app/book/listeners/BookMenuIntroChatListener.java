/*
 * Observer for the intro screen. On each change it casts the new value to ChatModel and passes it,
 * along with the ll_chat view as an OtherChatContainer, to m.g.f.a.Q0.
 */
package app.book.listeners;

import androidx.lifecycle.Observer;
import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.book.BookMenuIntroActivity;
import org.lorsavan.livechat.ChatModel;
import org.lorsavan.livechat.OtherChatContainer;

public final class BookMenuIntroChatListener implements Observer<Object> {

	public final BookMenuIntroActivity activity;

	public BookMenuIntroChatListener(BookMenuIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object chatModel) {
		// A value that is not a ChatModel throws ClassCastException at this cast.
		m.g.f.a.Q0((OtherChatContainer) activity.findViewById(R.id.ll_chat), (ChatModel) chatModel);
	}
}
