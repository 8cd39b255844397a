/*
 * Image view whose height follows its width through a width-to-height ratio. The ratio is read
 * from a "w:h" string attribute and defaults to 16:9. It is applied only once a drawable is set;
 * without one, measuring is left to the parent class.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import carbon.widget.ImageView;

import org.ElvaNor.CAGExhibition.R;

public class RatioImageView extends ImageView {
    public float ratio = 16f / 9f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A malformed number in the attribute makes parseRatio throw NumberFormatException. That
        // exception is caught before ratio is reassigned, so the view keeps the 16:9 default.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            parseRatio(typedArray.getString(0));
            typedArray.recycle();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void parseRatio(String ratioString) {
        if (TextUtils.isEmpty(ratioString) || !ratioString.contains(":")) {
            // 默认 16:9
            ratio = 16f / 9f;
        } else {
            // Only the first two parts are used, so "4:3" gives a ratio of about 1.333.
            String[] ratios = ratioString.split(":");
            ratio = Float.valueOf(ratios[0]) / Float.valueOf(ratios[1]);
        }
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(String ratioString) {
        parseRatio(ratioString);
        invalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            // Only the width size is used, whatever its mode. For example, a width of 1080 with
            // ratio 16/9 gives a height of 607 after truncation.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / ratio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * These deprecated accessors forward to the image view's max height and max width getters and
     * setters.
     */
    @Deprecated
    @Override
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Deprecated
    @Override
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Deprecated
    @Override
    public void setMaximumHeight(int maximumHeight) {
        setMaxHeight(maximumHeight);
    }

    @Deprecated
    @Override
    public void setMaximumWidth(int maximumWidth) {
        setMaxWidth(maximumWidth);
    }
}
