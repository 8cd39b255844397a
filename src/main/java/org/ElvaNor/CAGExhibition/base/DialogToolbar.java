/*
 * A dialog toolbar whose close icon and done menu are switched by XML attributes. The constructors
 * that take attributes read showNavigation (default true) and showMenu (default false). With
 * navigation shown, the close icon and a 4dp title margin are set; otherwise both are cleared.
 * When navigation is hidden, both setTitle overloads pad the title view 24dp from the start. They
 * reach that view through Toolbar's private field by reflection.
 */
package org.ElvaNor.CAGExhibition.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SizeUtils;

import java.lang.reflect.Field;

import org.ElvaNor.CAGExhibition.R;
import org.zalrivan.easybible.customSystemViews.CustomToolbar;

public class DialogToolbar extends CustomToolbar {
    public boolean showNavigation;

    /**
     * This constructor reads no attributes, so showNavigation stays false and setTitle applies the
     * 24dp title padding.
     */
    public DialogToolbar(Context context) {
        super(context);
    }

    public DialogToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyleAttributes(context, attrs);
    }

    public DialogToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyleAttributes(context, attrs);
    }

    public final void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DialogToolbar);
        showNavigation = array.getBoolean(R.styleable.DialogToolbar_showNavigation_DialogToolbar, true);
        boolean menu = array.getBoolean(R.styleable.DialogToolbar_showMenu_DialogToolbar, false);
        // Both values are already copied into fields or locals, so the array can be recycled
        // before they are used.
        array.recycle();

        if (showNavigation) {
            setTitleMarginStart(SizeUtils.dp2px(4));
            setNavigationIcon(R.drawable.ic_close_primary_24dp);
        } else {
            setNavigationIcon(null);
            setTitleMarginStart(0);
        }
        if (menu) {
            // Adds the shared done menu; FullScreenFragment wires its item to dismiss the dialog.
            inflateMenu(R.menu.menu_done);
        }
    }

    // Toolbar keeps its title view private, so it is read by reflection
    private TextView findTitleTextView() {
        try {
            // Looks up the field on Toolbar itself, since getDeclaredField does not search
            // superclasses and this class sits further down the hierarchy.
            Field field = Toolbar.class.getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            return (TextView) field.get(this);
        } catch (Exception e) {
            // Any reflection failure, such as a renamed field, ends up here, and the callers then
            // skip the padding instead of crashing.
            return null;
        }
    }

    @Override
    public void setTitle(int resId) {
        // The superclass runs first so the title view exists, if it is created at all, before it
        // is looked up and padded.
        super.setTitle(resId);
        if (!showNavigation) {
            TextView titleTextView = findTitleTextView();
            if (titleTextView != null) {
                titleTextView.setPaddingRelative(SizeUtils.dp2px(24), 0, 0, 0);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Same order and padding as the resource-id overload, so both ways of setting a title look
        // alike.
        super.setTitle(title);
        if (!showNavigation) {
            TextView titleTextView = findTitleTextView();
            if (titleTextView != null) {
                titleTextView.setPaddingRelative(SizeUtils.dp2px(24), 0, 0, 0);
            }
        }
    }
}
