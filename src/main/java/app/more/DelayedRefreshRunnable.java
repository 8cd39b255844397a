package app.more;

public final class DelayedRefreshRunnable implements java.lang.Runnable {
   public final void run(){
      i.d.a.c.b.c(true);
   }

   public static final DelayedRefreshRunnable INSTANCE = new DelayedRefreshRunnable();
}
