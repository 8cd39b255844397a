/*
 * A Carbon text view that converts its text through ChatBinder and applies a locale typeface when
 * one exists. When drawing, it erases everything outside its rounded corner mask. The mask path
 * and the paint are fields of the Carbon parent, read by reflection under the names cornersMask
 * and paint on each masked draw.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import carbon.widget.TextView;

import com.blankj.utilcode.util.ReflectUtils;

import carbon.Carbon;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.text.binder.ChatBinder;

import app.analytics.FontLoaderKt;
import text.style.TextStyler;

/**
 * Text view that, when the flag Carbon.IS_LOLLIPOP_OR_HIGHER is set, cuts its drawing to the rounded shape mask.
 */
public class CarbonTextView extends TextView {
    public CarbonTextView(Context context) {
        super(context);
    }

    public CarbonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TextStyler.applyAttributes(this, attributeSet, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws plainly when the view has no size, when the shape model has no top-left corner, or
        // when the flag is off.
        if (getWidth() <= 0 || getHeight() <= 0 || getShapeModel().getTopLeftCorner() == null || !Carbon.IS_LOLLIPOP_OR_HIGHER) {
            super.draw(canvas);
            return;
        }
        // clear everything outside the rounded corners
        Path path = (Path) ReflectUtils.reflect(this).field("cornersMask").get();
        Paint paint = (Paint) ReflectUtils.reflect(this).field("paint").get();
        // The view is drawn into an offscreen layer, so the clear mode erases only this view's
        // pixels and not what lies beneath it.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), (Paint) null, 31);
        super.draw(canvas);
        paint.setXfermode(Carbon.CLEAR_MODE);
        // Inverse winding makes the path cover the area outside the corners, which the clear mode
        // then erases.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, paint);
        // The paint belongs to the parent, so its transfer mode is reset before any other drawing
        // uses it.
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
    public void setShapeModel(ShapeAppearanceModel shapeModel) {
        super.setShapeModel(shapeModel);
        // Redraws so the new corner shape takes effect.
        if (Carbon.IS_LOLLIPOP_OR_HIGHER) {
            postInvalidate();
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(ChatBinder.convertText(charSequence), bufferType);
        if (FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }
}
