/*
 * Launches the share intent into the app the user tapped in a share sheet, then closes the sheet.
 * Each click copies the adapter's shared intent, points it at the tapped app's launcher activity
 * and starts it from the row's context.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.view.shareDialog.ShareAppAdapter;

public final class ShareAppClickListener implements View.OnClickListener {

  public final ShareAppAdapter adapter;
  public final AppInfo appInfo;
  public final ShareAppAdapter.AppInfoViewHolder holder;

  public ShareAppClickListener(ShareAppAdapter adapter, AppInfo appInfo, ShareAppAdapter.AppInfoViewHolder holder) {
    this.adapter = adapter;
    this.appInfo = appInfo;
    this.holder = holder;
  }

  @Override public final void onClick(View v) {
    ShareAppAdapter adapter = this.adapter;
    AppInfo appInfo = this.appInfo;
    RecyclerView.ViewHolder holder = this.holder;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    Intrinsics.checkNotNullParameter(appInfo, "$appInfo");
    Intrinsics.checkNotNullParameter(holder, "$holder");
    String appPackageName = appInfo.appPackageName;
    String appLauncherClassName = appInfo.appLauncherClassName;
    // Both names must be set; either being null throws before any intent is built.
    Intrinsics.checkNotNull(appPackageName);
    Intrinsics.checkNotNull(appLauncherClassName);
    ComponentName comp = new ComponentName(appPackageName, appLauncherClassName);
    // Cloning keeps the adapter's intent untouched, so the flags and component set below never
    // carry over into later taps on other rows.
    Intent newShareIntent = (Intent) adapter.shareIntent.clone();
    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
    int flags2 = Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
    // setFlags replaces whatever flags the copied intent carried; addFlags then adds to that set,
    // so every share opens as a new document in its own task.
    newShareIntent.setFlags(flags);
    newShareIntent.addFlags(flags2);
    newShareIntent.setComponent(comp);
    holder.itemView.getContext().startActivity(newShareIntent);
    AppCompatDialog shareSheet = adapter.shareSheet;
    // The sheet is closed only after the activity was started; a null sheet just skips the close.
    if (shareSheet != null) {
      shareSheet.dismiss();
    }
  }
}
