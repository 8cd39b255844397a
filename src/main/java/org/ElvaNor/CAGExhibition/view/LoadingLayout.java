/*
 * A FrameLayout that switches between three state views and the caller's content. The constructor
 * inflates three layouts, chosen by XML attributes with fallback defaults, as children 0, 1 and 2,
 * and content declared in XML follows from index 3. showNoNetwork shows child 0, showLoading child
 * 1, showEmpty child 2, and showContent every child from 3 on, so that order must not change. The
 * first button found directly inside children 0 and 1 forwards its clicks to the retry listener.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.ViewUtils;


import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.App;

public class LoadingLayout extends FrameLayout {
    public View.OnClickListener retryClickListener;

    public LoadingLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public LoadingLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LoadingLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingLayout, defStyleAttr, 0);
        // Each attribute falls back to a built-in layout when it is not set.
        int resourceId = obtainStyledAttributes.getResourceId(5, 2131558582);
        int resourceId2 = obtainStyledAttributes.getResourceId(3, 2131558570);
        int resourceId3 = obtainStyledAttributes.getResourceId(4, 2131558579);
        obtainStyledAttributes.recycle();
        LayoutInflater from = LayoutInflater.from(getContext());
        from.inflate(resourceId, this, true);
        from.inflate(resourceId2, this, true);
        from.inflate(resourceId3, this, true);
        // Only the first two state views get a retry button; child 2 is not searched.
        bindRetryButton(getChildAt(0));
        bindRetryButton(getChildAt(1));
    }

    /**
     * Searches only the direct children of a ViewGroup and wires the first Button found; nested
     * buttons and a view that is not a group are ignored. The listener reads retryClickListener
     * when a click happens, so setting it after construction still works, and while it is null a
     * click does nothing.
     */
    public final void bindRetryButton(View view) {
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (i < viewGroup.getChildCount()) {
                    if (viewGroup.getChildAt(i) instanceof Button) {
                        viewGroup.getChildAt(i).setOnClickListener(v -> {
                            if (retryClickListener != null) {
                                retryClickListener.onClick(v);
                            }
                        });
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public boolean isAllHidden() {
        // True when all three state views have visibility 8; content children are not checked.
        return getChildAt(0).getVisibility() == 8 && getChildAt(1).getVisibility() == 8 && getChildAt(2).getVisibility() == 8;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // On tablets, reads two dimensions again so the margins follow the new configuration. Only
        // children 0 and 1 are adjusted, and a view that is not found is skipped.
        if (App.instance.isTablet()) {
            for (int i = 0; i <= 1; i++) {
                View findViewById = getChildAt(i).findViewById(2131362542);
                if (findViewById != null) {
                    ViewUtils.setTopMargin(findViewById, (int) App.instance.getResources().getDimension(2131099941));
                }
                View findViewById2 = getChildAt(i).findViewById(2131361919);
                if (findViewById2 != null) {
                    ViewUtils.setBottomMargin(findViewById2, (int) App.instance.getResources().getDimension(2131099959));
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Hides every child except the last. After inflation, the last content child, or child 2
        // when XML adds no content, keeps its inflated visibility.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(8);
        }
    }

    public void setRetryClickListener(View.OnClickListener onClickListener) {
        this.retryClickListener = onClickListener;
    }

    /**
     * Connectivity is checked at call time: connected leads to the loading view, otherwise to the
     * no-network view.
     */
    public void showByNetwork() {
        if (NetworkUtils.isConnected()) {
            showLoading();
        } else {
            showNoNetwork();
        }
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // Children from index 3 on are content, and the three state views before them are
            // hidden.
            if (i > 2) {
                childAt.setVisibility(0);
            } else {
                childAt.setVisibility(8);
            }
        }
    }

    public void showEmpty() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (i != 2) {
                childAt.setVisibility(8);
            } else {
                childAt.setVisibility(0);
            }
        }
    }

    public void showLoading() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (i != 1) {
                childAt.setVisibility(8);
            } else {
                childAt.setVisibility(0);
            }
        }
    }

    public void showNoNetwork() {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (i != 0) {
                childAt.setVisibility(8);
            } else {
                childAt.setVisibility(0);
            }
        }
    }
}
