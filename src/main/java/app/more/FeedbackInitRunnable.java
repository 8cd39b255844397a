/*
 * Runnable that calls onFeedbackSent on the FeedbackActivity it holds; it carries no other state.
 */
package app.more;

import org.ElvaNor.CAGExhibition.more.FeedbackActivity;

public final class FeedbackInitRunnable implements java.lang.Runnable {
   public final FeedbackActivity activity;

   public void run(){
      this.activity.onFeedbackSent();
   }

   public FeedbackInitRunnable(FeedbackActivity activity) {
      this.activity = activity;
   }
}
