/*
 * Cancel listener for FeedbackActivity. When cancelled, it passes the activity's send job to
 * m.g.f.a.o if one exists. It then passes the btn_send button to m.g.f.a.i with true.
 */
package app.more;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import carbon.widget.Button;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.more.FeedbackActivity;

public final class FeedbackCancelListener implements android.content.DialogInterface.OnCancelListener {
   public final FeedbackActivity activity;
   public final ProgressDialog progressDialog;

   public void onCancel(DialogInterface dialog){
      FeedbackActivity activity = this.activity;
      ProgressDialog progressDialog = this.progressDialog;
      kotlinx.coroutines.Job job = activity.getSendJob();
      // When getSendJob returns null, the job step is skipped and only the button step runs, so
      // the button is handled whether or not a job exists.
      if (job != null) {
         // cancel the pending send
         m.g.f.a.o(job, null, 1, null);
      }
      Button button = (Button) activity.findViewById(R.id.btn_send);
      // re-enable the send button
      m.g.f.a.i(button, true, 0.0F, 2);
   }

   public FeedbackCancelListener(FeedbackActivity activity, ProgressDialog progressDialog) {
      this.activity = activity;
      this.progressDialog = progressDialog;
   }
}
