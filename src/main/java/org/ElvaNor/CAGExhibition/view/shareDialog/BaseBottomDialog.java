/*
 * Bottom-sheet dialog base that, at construction, reads the theme's enableEdgeToEdge flag and
 * caches the window. In onCreate it clears the sheet's background, sets a 340 dp peek height,
 * replaces the sheet callbacks with its own and, on tablets, fixes the window width at 560 dp. The
 * callback dismisses the dialog once the sheet is dragged to hidden. getSheetBehavior looks the
 * sheet view up in the cached window and keeps its behavior after the first successful lookup.
 */
package org.ElvaNor.CAGExhibition.view.shareDialog;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SizeUtils;

import org.ElvaNor.CAGExhibition.app.App;

public abstract class BaseBottomDialog extends BottomSheetDialog {
    public BottomSheetBehavior behavior;
    public boolean edgeToEdge;
    public Window dialogWindow;
    public int peekHeight;

    public BaseBottomDialog(Activity context) {
        super(context,0);
        TypedArray typedArray = this.getContext().getTheme().obtainStyledAttributes(new int[]{ R.attr.enableEdgeToEdge });
        // The flag is written by reflection into the inherited field named edgeToEdgeEnabled,
        // before the TypedArray is recycled.
        ReflectUtils.reflect(this).field("edgeToEdgeEnabled", typedArray.getBoolean(0, false));
        typedArray.recycle();
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    // Setting COLLAPSED after dismiss moves the behavior out of the hidden state,
                    // so a later show does not start hidden.
                    BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(View view, float v) {

            }
        };

        dialogWindow = getWindow();
    }

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    public final BottomSheetBehavior getSheetBehavior() {
        // Returns null while the window has no design_bottom_sheet view; null is not cached, so
        // later calls retry the lookup.
        if (behavior == null) {
            View bottomSheet = dialogWindow.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet == null) {
                return null;
            }
            behavior = BottomSheetBehavior.from(bottomSheet);
        }

        return behavior;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edgeToEdge = true;

        if (dialogWindow != null) {
            View bottomSheet = dialogWindow.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                int color = Color.TRANSPARENT;
                bottomSheet.setBackgroundColor(color);
            }
        }

        // 340 dp becomes pixels for the current density, for example 1020 px at a density of 3.
        peekHeight = SizeUtils.dp2px(340f);

        if (edgeToEdge) {
            if (peekHeight > 0) {
                BottomSheetBehavior behavior = getSheetBehavior();
                if (behavior != null) {
                    this.behavior.setPeekHeight(peekHeight);
                }
            }
        }


        BottomSheetBehavior behavior = this.getSheetBehavior();
        if (behavior != null) {
            // Replace any registered callbacks with this dialog's own
            behavior.setBottomSheetCallback(null);
            if (bottomSheetCallback != null) {
                behavior.addBottomSheetCallback(bottomSheetCallback);
            }
        }
        // Only the width changes on tablets; every other window attribute keeps the value it
        // already had.
        if(App.instance.isTablet()){
            WindowManager.LayoutParams layoutParams=this.getWindow().getAttributes();
            int width=SizeUtils.dp2px(560f);
            layoutParams.width = width;
            this.getWindow().setAttributes(layoutParams);
        }

    }

}
