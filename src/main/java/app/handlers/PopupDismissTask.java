package app.handlers;

import android.view.View;

import androidx.core.widget.PopupWindowCompat;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.app.FontScalePopup;

/**
 * Runnable for FontScalePopup
 * Dismisses the popup and shows it again at its anchor view, if it has one
 */
public final class PopupDismissTask implements Runnable {
public final FontScalePopup popup;

public PopupDismissTask(FontScalePopup popup) {
    this.popup = popup;
}

@Override
public final void run() {
    FontScalePopup fontScalePopup = this.popup;
    Intrinsics.checkNotNullParameter(fontScalePopup, "this$0");

    fontScalePopup.dismiss();
    View anchorView = fontScalePopup.anchorView;
    if (anchorView != null) {
        Intrinsics.checkNotNull(anchorView);
        PopupWindowCompat.showAsDropDown(fontScalePopup, anchorView, 0, 0, 0);
    }
}
}
