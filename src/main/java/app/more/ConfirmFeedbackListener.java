package app.more;

import android.content.DialogInterface;

import org.ElvaNor.CAGExhibition.more.FeedbackActivity;

public final class ConfirmFeedbackListener implements android.content.DialogInterface.OnClickListener {
   public final AppRatingHelper host;

   public void onClick(DialogInterface dialog, int id){
      this.host.setHandled(true);
      // open the feedback screen
      i.d.a.c.a.D(FeedbackActivity.class);
   }

   public ConfirmFeedbackListener(AppRatingHelper host) {
      this.host = host;
   }
}
