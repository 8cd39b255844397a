/*
 * LiveData observer that stores each new ChatModel on the stage activity and then asks the rv_list
 * adapter to rebind only its last row, so the list reflects the latest chat state without a full
 * refresh.
 */
package app.stage.anim;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity;
import org.lorsavan.livechat.ChatModel;

public final class ChatModelObserver implements Observer {

    public final AbsStageActivity activity;

    public ChatModelObserver(AbsStageActivity absStageActivity) {
        this.activity = absStageActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AbsStageActivity absStageActivity = this.activity;
        ChatModel chatModel = (ChatModel) obj;
        AbsStageActivity.StageLauncher stageLauncher = AbsStageActivity.Companion;
        Intrinsics.checkNotNullParameter(absStageActivity, "this$0");
        // Stored before the rebind, so anything the rebind reads from the activity already sees
        // the new model.
        absStageActivity.chatModel = chatModel;
        RecyclerView.Adapter adapter = ((RecyclerView) absStageActivity.findViewById(R.id.rv_list)).getAdapter();
        if (adapter != null) {
            // For 5 items this rebinds position 4; when no adapter is set, the call is skipped.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
