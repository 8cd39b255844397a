/*
 * Adjusts a SystemAlertDialogBuild's dialog once it is shown, when its window, buttons and message
 * view are in place. It attaches the builder's per-view click listeners to views found in the
 * given window, fixes the dialog width at 280 dp, styles the button slots with the builder's text
 * colour and then pads the message view according to whether any button was returned. If the
 * dialog has no window, nothing is changed.
 */
package app.dialog;

import com.blankj.utilcode.util.SizeUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.dialog.SystemAlertDialogBuild;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Window searched for the views whose ids are keys of buttonListeners; it is held apart from
     * the dialog's own window, which is fetched from the builder.
     */
    public final Window window;
    public final SystemAlertDialogBuild builder;
    @Override public final void onShow(DialogInterface dialogInterface) {
        SystemAlertDialogBuild alertBuilder = this.builder;
        Window window = this.window;
        Intrinsics.checkNotNullParameter(alertBuilder, "this$0");
        Dialog dialog = alertBuilder.dialog;
        Intrinsics.checkNotNull(dialog);
        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Attach the registered click listeners to their views inside the dialog
            Iterator it = alertBuilder.buttonListeners.keySet().iterator();
            while (it.hasNext()) {
                // Each key is a view id; an id with no matching view in the window is skipped
                // without error.
                int intValue = ((Number) it.next()).intValue();
                // Throws when no window was supplied, but only once there is at least one listener
                // to attach.
                Intrinsics.checkNotNull(window);
                View findViewById = window.findViewById(intValue);
                if (!(findViewById == null)) {
                    findViewById.setOnClickListener(alertBuilder.buttonListeners.get(intValue));
                }
            }
            // The attributes are read from the dialog window, given a width of 280 dp in pixels
            // and written back, since editing the params alone does not apply them.
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            attributes.width = SizeUtils.dp2px(280.0f);
            Dialog dialog2 = alertBuilder.dialog;
            Intrinsics.checkNotNull(dialog2);
            Window window2 = dialog2.getWindow();
            Intrinsics.checkNotNull(window2);
            window2.setAttributes(attributes);
            AlertDialog alertDialog = alertBuilder.dialog;
            Intrinsics.checkNotNull(alertDialog);
            // styleButton is called for each of the slots -1, -2 and -3 with the same textColor,
            // whatever the dialog holds in them.
            alertBuilder.styleButton(alertDialog.getButton(-1), alertBuilder.textColor);
            AlertDialog alertDialog2 = alertBuilder.dialog;
            Intrinsics.checkNotNull(alertDialog2);
            alertBuilder.styleButton(alertDialog2.getButton(-2), alertBuilder.textColor);
            AlertDialog alertDialog3 = alertBuilder.dialog;
            Intrinsics.checkNotNull(alertDialog3);
            alertBuilder.styleButton(alertDialog3.getButton(-3), alertBuilder.textColor);
            AlertDialog alertDialog4 = alertBuilder.dialog;
            Intrinsics.checkNotNull(alertDialog4);
            // A dialog without any buttons gets even padding around its message
            if ((alertDialog4.getButton(-1) == null) && (alertDialog4 = alertBuilder.dialog) != null && (alertDialog4.getButton(-2) == null) && (alertDialog4 = alertBuilder.dialog) != null && (alertDialog4.getButton(-3) == null))
            {
                // Example: when all three getButton calls return null the message gets 24 dp on
                // every side; otherwise 24 dp left and right, 20 dp top and 16 dp bottom. If the
                // dialog field reads null partway through the condition, the else padding applies.
                int N = SizeUtils.dp2px(24.0f);
                TextView messageView = alertBuilder.messageView;
                // A missing message view ends the callback here; no step follows this branch.
                if (messageView == null) { return; }
                messageView.setPadding(N, N, N, N);
            } else {
                TextView messageView2 = alertBuilder.messageView;
                if (messageView2 != null) {
                    messageView2.setPadding(SizeUtils.dp2px(24.0f), SizeUtils.dp2px(20.0f), SizeUtils.dp2px(24.0f), SizeUtils.dp2px(16.0f));
                }
            }
        }
    }
    public DialogShowListener(SystemAlertDialogBuild systemAlertDialogBuild, Window window) {
        this.builder = systemAlertDialogBuild;
        this.window = window;
    }
}
