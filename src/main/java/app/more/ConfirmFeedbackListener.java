/*
 * Dialog button listener that marks its AppRatingHelper as handled and then starts
 * FeedbackActivity.
 */
package app.more;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.DialogInterface;

import org.ElvaNor.CAGExhibition.more.FeedbackActivity;

public final class ConfirmFeedbackListener implements android.content.DialogInterface.OnClickListener {
   public final AppRatingHelper host;

   public void onClick(DialogInterface dialog, int id){
      // The flag is set before the new screen is started, so it is already true when
      // FeedbackActivity opens.
      this.host.setHandled(true);
      // open the feedback screen
      ActivityUtils.startActivity(FeedbackActivity.class);
   }

   public ConfirmFeedbackListener(AppRatingHelper host) {
      this.host = host;
   }
}
