/*
 * An image view whose measured height follows its drawable's aspect ratio at the width the parent
 * gives; with no drawable it measures as usual.
 */
package org.ElvaNor.CAGExhibition.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import carbon.widget.ImageView;

@SuppressLint({"AppCompatCustomView"})
public class FixCenterCrop extends ImageView {
    public FixCenterCrop(Context context) {
        super(context, (AttributeSet) null);
    }

    public FixCenterCrop(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public FixCenterCrop(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Deprecated aliases that forward to the standard max-size getters and setters.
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
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // full width, height from the drawable's aspect ratio
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(size, (int) Math.ceil((double) ((((float) size) * ((float) drawable.getIntrinsicHeight())) / ((float) drawable.getIntrinsicWidth()))));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }
}
