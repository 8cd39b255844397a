/*
 * Shared stateless Runnable that relaunches the app through AppUtils.relaunchApp when run.
 */
package app.more;

public final class DelayedRefreshRunnable implements java.lang.Runnable {
   public final void run(){
      com.blankj.utilcode.util.AppUtils.relaunchApp(true);
   }

   public static final DelayedRefreshRunnable INSTANCE = new DelayedRefreshRunnable();
}
