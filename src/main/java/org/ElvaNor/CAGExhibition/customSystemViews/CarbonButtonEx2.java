/*
 * A button on the Carbon library's Button that passes every text it shows through
 * ChatBinder.convertText and switches to the locale typeface from FontLoaderKt whenever one is
 * available. Each constructor runs the superclass constructor and then initAttributes, which
 * applies TextStyler's attribute styling and removes the state list animator. The margin setters
 * hand the view to MarginUtils, and the deprecated maximum-size accessors forward to TextView's
 * max width and height methods.
 */
package org.ElvaNor.CAGExhibition.customSystemViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import carbon.widget.Button;

import ui.widget.MarginUtils;

import app.analytics.FontLoaderKt;
import text.style.TextStyler;
import app.text.binder.ChatBinder;

public class CarbonButtonEx2 extends carbon.widget.Button {


    //---------------------------
    // Constructor(s)
    //---------------------------

    public CarbonButtonEx2(Context context) {
        super(context);
        // Passing null and 0 lets code-created buttons go through the same styling path as
        // inflated ones.
        initAttributes(null, 0);
    }

    public CarbonButtonEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CarbonButtonEx2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }


    /**
     * TextStyler runs before the typeface step, so a locale typeface replaces any typeface that
     * the attribute styling set.
     */
    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TextStyler.applyAttributes(this, attrs, defStyleAttr);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later this removes the default press animation of elevation and
            // translation. The method does not exist below LOLLIPOP, hence the version check.
            setStateListAnimator(null);
        }

        // When getLocaleTypeface returns null, the typeface from attributes or the theme is kept.
        if(FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }

    //---------------------------
    // Override methods
    //---------------------------

    @Override
    public void setMargins(int margin) {
        // Each margin setter calls the matching MarginUtils method in place of the Carbon
        // implementation.
        MarginUtils.setMargins(this, margin);
    }

    @Override
    public void setMarginLeft(int margin) {
        MarginUtils.setMarginLeft(this, margin);
    }

    @Override
    public void setMarginRight(int margin) {
        MarginUtils.setMarginRight(this, margin);
    }

    @Override
    public void setMarginTop(int margin) {
        MarginUtils.setMarginTop(this, margin);
    }

    @Override
    public void setMarginBottom(int margin) {
        MarginUtils.setMarginBottom(this, margin);
    }

    @Override
    public void setMarginStart(int margin) {
        MarginUtils.setMarginStart(this, margin);
    }

    @Override
    public void setMarginEnd(int margin) {
        MarginUtils.setMarginEnd(this, margin);
    }


    @Override
    @Deprecated
    public void setMaximumWidth(int maxWidth) {
        // Both names set and read the same TextView limit, so old callers and new callers stay
        // consistent.
        setMaxWidth(maxWidth);
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    @Override
    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Override
    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }




    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the converted text reaches TextView, so getText() returns the converted form and
        // not the argument. The locale typeface is set again on every text change, so a typeface
        // that becomes available later takes effect at the next setText.
        super.setText(ChatBinder.convertText(text), type);
        if(FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }
}
