/*
 * Dialog button listener that records an analytics event, then hands its SettingsFragment and a
 * new CacheRemoverClearCacheClosure to m.g.f.a.p0.
 */
package app.more;

import android.content.DialogInterface;

import app.analytics.AnalyticsReporter;

import org.ElvaNor.CAGExhibition.more.SettingsFragment;
import org.ElvaNor.CAGExhibition.util.CacheRemoverClearCacheClosure;

public final class ClearCacheClickListener implements android.content.DialogInterface.OnClickListener {
   public final SettingsFragment fragment;

   public void onClick(DialogInterface dialog, int which){
      SettingsFragment fragment = this.fragment;
      // The event is logged before the cleanup call, so it is recorded however the cleanup ends.
      AnalyticsReporter.INSTANCE.logEvent("\u8bbe\u7f6e_\u6e05\u7406\u7f13\u5b58");
      // launch the cache cleanup coroutine
      m.g.f.a.p0(fragment, null, null, new CacheRemoverClearCacheClosure(null), 3, null);
   }

   public ClearCacheClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }
}
