/*
 * A Carbon TextView that converts text through ChatBinder.convertText while useTextConverter is
 * true and applies the locale typeface after each setText. The two constructors that take
 * attributes set the current text again after the superclass constructor, so text from XML goes
 * through the override with the flag already initialised. initAttributes applies TextStyler
 * styling and removes the state list animator. Unlike the button, it sets no typeface, so the
 * locale typeface arrives only through setText. Margin setters and the deprecated maximum-size
 * accessors delegate as the button's do.
 */
package org.ElvaNor.CAGExhibition.customSystemViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import carbon.widget.TextView;

import ui.widget.MarginUtils;

import app.analytics.FontLoaderKt;
import text.style.TextStyler;
import app.text.binder.ChatBinder;

public class CarbonTextView2 extends carbon.widget.TextView {


    //---------------------------
    // Constructor(s)
    //---------------------------

    public CarbonTextView2(Context context) {
        super(context);
        // A view built without attributes has no XML text to re-set, so only initAttributes runs
        // here.
        initAttributes(null, 0);
    }

    public CarbonTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is re-set before initAttributes, so TextStyler's attribute styling is applied
        // after the converted text and the locale typeface.
        if (useTextConverter) setText(getText());
        initAttributes(attrs, 0);
    }

    public CarbonTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (useTextConverter) setText(getText());
        initAttributes(attrs, defStyleAttr);
    }


    /**
     * There is no typeface step here. A view whose text is never set keeps the typeface from
     * attributes or the theme.
     */
    public void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TextStyler.applyAttributes(this, attrs, defStyleAttr);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStateListAnimator(null);
        }




    }

    /**
     * Set to false to show text exactly as given. A field initializer runs after the superclass
     * constructor, so a setText call made during that constructor sees false; the constructors then set that text again.
     */
    public boolean useTextConverter = true;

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
        // Both names set and read the same TextView limit.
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
        // Changing useTextConverter does not reconvert text that is already shown; it applies from
        // the next setText. When conversion is off, the locale typeface is still applied below.
        if (useTextConverter) {
            super.setText(ChatBinder.convertText(text), type);
        } else {
            super.setText(text, type);
        }
        if(FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }
}
