package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import carbon.widget.TextView;

import com.blankj.utilcode.util.ReflectUtils;

import g.c;

import i.i.a.e.w.l_2;

import m.g.f.a;

import app.analytics.FontLoaderKt;

/**
 * Text view that, when the flag c.a_4 is set, cuts its drawing to the rounded shape mask.
 */
public class CarbonTextView extends TextView {
    public CarbonTextView(Context context) {
        super(context);
    }

    public CarbonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        s.c.a.a.a.a(this, attributeSet, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a size, a shape corner model or the flag, drawing falls back to the default
        // path.
        if (getWidth() <= 0 || getHeight() <= 0 || getShapeModel().a_4 == null || !c.a_4) {
            super.draw(canvas);
            return;
        }
        // clear everything outside the rounded corners
        Path path = (Path) ReflectUtils.h(this).b("cornersMask").b;
        Paint paint = (Paint) ReflectUtils.h(this).b("paint").b;
        // An offscreen layer is needed so the clearing mode only affects this view's pixels.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), (Paint) null, 31);
        super.draw(canvas);
        paint.setXfermode(c.c_3);
        // Inverse fill paints everything outside the corners, which the xfermode then clears.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, paint);
        // The shared paint must be reset or later base-class drawing would also clear.
        paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        paint.setXfermode(null);
    }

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
    @Deprecated
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }

    @Override
    public void setShapeModel(l_2 shapeModel) {
        super.setShapeModel(shapeModel);
        // Redraw so the new corner mask is applied under the flag.
        if (c.a_4) {
            postInvalidate();
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(a.S(charSequence), bufferType);
        if (FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }
}
