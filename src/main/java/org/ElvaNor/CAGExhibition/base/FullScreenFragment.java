/*
 * A base dialog fragment that shows a subclass layout as a sized dialog on tablets, or as a
 * fragment laid over android.R.id.content on phones. It draws its own dim: the window dim is set
 * to 0, and a ShadowView tagged with this fragment's hashCode is added to the decor view. Older
 * shadows turn transparent so only one dims at a time. removeShadowView undoes this on dismiss or
 * cancel and darkens the next shadow below. onViewCreated sets a default background, wires toolbar
 * clicks to dismiss and reports the screen to analytics; onDestroyView points analytics back at
 * the activity.
 */
package org.ElvaNor.CAGExhibition.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ReflectUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.SizeUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

import com.blankj.utilcode.util.ActivityUtils;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.App;

import app.analytics.AnalyticsReporter;

/**
 * Full-screen dialog fragment that puts a shadow view into the activity's decor view behind itself.
 */

public abstract class FullScreenFragment extends DialogFragment {
    public static final int DEFAULT_INT = 0;



    /**
     * Layout resource inflated by onCreateView as the whole content of the fragment.
     */
    public abstract int getLayoutId();

    @Override
    public void dismiss() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        removeShadowView();
        // Every dismiss path ends here; the state-loss variant lets it run even after the activity
        // has saved its state.
        super.dismissAllowingStateLoss();
    }

    public final void removeShadowView() {
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity instanceof AppCompatActivity) {
            View parent = activity.getWindow().getDecorView();
            if (parent instanceof ViewGroup) {
                boolean foundSelfShadow = false;
                boolean toNeedVisiable = false;
                // Walks from the topmost decor child down; removing child i leaves the lower
                // indices valid for the rest of the loop.
                for (int i = ((ViewGroup) parent).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) parent).getChildAt(i);
                    if (child instanceof ShadowView) {
                        // Checked before the removal below, so it only matches shadows under this
                        // fragment's own; the first one found is darkened again for the dialog
                        // beneath.
                        if (foundSelfShadow && !toNeedVisiable) {
                            child.setBackgroundColor(Color.parseColor("#80000000"));
                            toNeedVisiable = true;
                        }
                        // The tag holds the owning fragment's hashCode, set in onCreateDialog, so
                        // only this instance's shadow is removed.
                        if (!foundSelfShadow && (int) child.getTag() == this.hashCode()) {
                            ((ViewGroup) parent).removeView(child);
                            foundSelfShadow = true;
                        }
                    }
                }
            }
        }
    }

    public abstract int getTitleResId();

    /**
     * On tablets the dialog is 80% of the shorter side wide. Its height is 60% of the content
     * height in portrait or 80% in landscape, never less than the width. For example, a 1200x1400
     * portrait screen gives width 960 and height 840, which is raised to 960.
     */
    public final void updateDialogSize() {
        if (App.instance.isTablet() && getDialog() != null && getDialog().getWindow() != null) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = App.instance.getContentHeight();
            int maxLine = screenWidth > screenHeight ? screenHeight : screenWidth;
            int width = (int) (maxLine * 0.8);
            int height = ScreenUtils.isPortrait() ? (int) (screenHeight * 0.6) : (int) (screenHeight * 0.8);
            height = height < width ? width : height;
            getDialog().getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDialogSize();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back key or touch skips dismiss(), so the shadow must be removed here as
        // well.
        removeShadowView();
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches do not close it, because the full-screen ShadowView covers that area.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            // The window dim is off because the ShadowView added below does the dimming instead.
            dialog.getWindow().setDimAmount(0);
        }

        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity instanceof AppCompatActivity) {
            View parent = activity.getWindow().getDecorView();
            if (parent instanceof ViewGroup) {
                boolean hasSelfShadow = false;
                for (int i = ((ViewGroup) parent).getChildCount() - 1; i >= 0; i--) {
                    View child = ((ViewGroup) parent).getChildAt(i);
                    if (child instanceof ShadowView) {
                        // Reuses this instance's existing shadow, for example when the dialog is
                        // created again, rather than adding a second one.
                        if ((int) child.getTag() == this.hashCode()) {
                            child.setVisibility(View.VISIBLE);
                            hasSelfShadow = true;
                        } else {
                            // Other dialogs' shadows go transparent so the dims do not stack into
                            // a darker overlay.
                            child.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                }
                if (!hasSelfShadow) {
                    View shadowView = new ShadowView(getContext());
                    shadowView.setBackgroundColor(Color.parseColor("#80000000"));
                    // Tagging with hashCode ties the shadow to this instance, so removeShadowView
                    // can find it later.
                    shadowView.setTag(this.hashCode());
                    shadowView.setVisibility(View.VISIBLE);
                    ((ViewGroup) parent).addView(shadowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // When this view goes away, the reported screen reverts to the hosting activity's page
            // title.
            App.instance.getAnalytics().setCurrentScreen(getActivity(), AnalyticsReporter.instance.getPageTitle(getActivity().getClass()), null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDialogSize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the content view's own, possibly rounded,
            // background show at the edges.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (view.getBackground() == null) {
            if (App.instance.isTablet()) {
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_content));
            } else {
                view.setBackgroundColor(Color.WHITE);
            }
        } else if (view.getBackground() instanceof BitmapDrawable && App.instance.isTablet()) {
            Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
            // RoundedBitmapDrawable21 from API 21, the plain one before
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            // round the corners of the bitmap background
            float cornerRadius = SizeUtils.dp2px(12);
            drawable.setCornerRadius(cornerRadius);
            view.setBackgroundDrawable(drawable);
        }

        View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            // A title resource of -1 means the subclass wants no title set here.
            if (getTitleResId() != -1) {
                ((Toolbar) toolbar).setTitle(getTitleResId());
            }
            ((Toolbar) toolbar).setNavigationOnClickListener(v -> dismiss());
            ((Toolbar) toolbar).setOnMenuItemClickListener(item -> {
                dismiss();
                return true;
            });
            // The done item may be inflated as its own view, so it also gets a direct dismiss
            // listener.
            View doneMenu = toolbar.findViewById(R.id.action_done);
            if (doneMenu != null) {
                doneMenu.setOnClickListener(v -> dismiss());
            }

        }

        // consume clicks so they do not reach the views underneath
        view.setOnClickListener(v -> {
        });

        // Taking focus keeps it from staying on views underneath while this screen is shown.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (getActivity() != null) {
            App.instance.getAnalytics().setCurrentScreen(getActivity(), AnalyticsReporter.instance.getPageTitle(getClass()), null);
        }

    }

    /** Other name of showFragment. */
    public void show(FragmentManager manager) {
        showFragment(manager);
    }

    public void showFragment(FragmentManager manager) {
        // Any fragment already shown under this class's tag is dismissed first, so only one
        // instance is on screen.
        Fragment fragment = manager.findFragmentByTag(getClass().getSimpleName());
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) fragment).dismiss();
        }

        // DialogFragment shows no dialog when added to a container, so on phones getDialog() is
        // null and the window setup, sizing and shadow code is skipped.
        if (App.instance.isTablet()) {
            this.show(manager, getClass().getSimpleName());
        } else {
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(android.R.id.content, this, getClass().getSimpleName());
            if (shouldAddToBackStack()) {
                transaction.addToBackStack(getClass().getSimpleName());
                int backStackId = transaction.commit();
                // Stores the commit id the way DialogFragment.show(FragmentTransaction, String)
                // does, so dismissing pops this back-stack entry rather than only removing the
                // fragment.
                ReflectUtils.reflect(this).field("mBackStackId", backStackId);
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * Subclasses return false so that back does not step through them.
     */
    public boolean shouldAddToBackStack() {
        return true;
    }

    /**
     * A marker type: decor children are recognised as dialog shadows only through instanceof.
     */
    public static class ShadowView extends View {
        public ShadowView(Context context) {
            super(context);
        }

        public ShadowView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
