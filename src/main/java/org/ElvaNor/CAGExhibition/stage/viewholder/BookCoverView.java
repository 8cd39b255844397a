/*
 * An image view that keeps its drawable's aspect ratio when the parent fixes its height exactly,
 * deriving the width from that height. Bitmap drawables are scaled by their pixel size and
 * gradient drawables by their intrinsic size; any other case falls back to the parent class's
 * measuring. The deprecated maximum-size accessors forward to the standard max width and height.
 * The margin setters hand this view and the value to the static helpers in h_2.
 */
package org.ElvaNor.CAGExhibition.stage.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import carbon.widget.ImageView;

import g.k.h_2;

public class BookCoverView extends ImageView {

    public BookCoverView(Context context) {
        super(context);
    }

    /**
     * Reports the same value as getMaxHeight(), so both getter names stay in step.
     */
    @Override
    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Override
    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY height is used as the anchor, because AT_MOST or UNSPECIFIED gives no
        // fixed size to scale from.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            if (getDrawable() != null) {
                if (getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                    int hight = MeasureSpec.getSize(heightMeasureSpec);
                    // Width is the bitmap's width scaled by height, with integer division
                    // truncating: a 300x450 bitmap in a 600px-high slot gives 300*600/450 = 400px
                    // wide.
                    setMeasuredDimension((bitmap.getWidth() * hight) / bitmap.getHeight(), hight);
                } else if (getDrawable() instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) getDrawable();
                    int hight = MeasureSpec.getSize(heightMeasureSpec);
                    // Uses the gradient's intrinsic size, the size set on it with setSize, in the
                    // same height-driven formula as the bitmap case.
                    setMeasuredDimension((gradientDrawable.getIntrinsicWidth() * hight) / gradientDrawable.getIntrinsicHeight(), hight);
                } else {
                    // Other drawable types, and views with no drawable, get the normal
                    // measurement, which ignores aspect ratio here.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int height) {
        setMaxHeight(height);
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int width) {
        setMaxWidth(width);
    }

    public BookCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each margin setter forwards this view and the value to its own h_2 method rather than to the
     * parent class's setter.
     */
    @Override
    public void setMarginBottom(int marginBottom) {
        h_2.a(this, marginBottom);
    }

    @Override
    public void setMarginEnd(int marginEnd) {
        h_2.b(this, marginEnd);
    }

    @Override
    public void setMarginLeft(int marginLeft) {
        h_2.c(this, marginLeft);
    }

    @Override
    public void setMarginRight(int marginRight) {
        h_2.d(this, marginRight);
    }

    @Override
    public void setMarginStart(int marginStart) {
        h_2.e(this, marginStart);
    }

    @Override
    public void setMarginTop(int marginTop) {
        h_2.f(this, marginTop);
    }

    @Override
    public void setMargins(int margin) {
        h_2.g(this, margin);
    }
}
