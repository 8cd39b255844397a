// Stand-in for the Carbon library (tk.zielony:carbon, not served): the shared corner code of its widgets.
package carbon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.shape.ShapeAppearanceModel;

import carbon.Carbon;
import carbon.R;

/** Corner shape of the Carbon widgets: the model, the mask path outside the corners, and clipping with it. */
final class ShapeHelper {
    private ShapeHelper() {
    }

    /** The shape set by the carbon_cornerRadius attribute (square corners when it is absent). */
    static ShapeAppearanceModel readShape(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Carbon, defStyleAttr, 0);
        float radius = a.getDimension(R.styleable.Carbon_carbon_cornerRadius, 0);
        a.recycle();
        return ShapeAppearanceModel.builder().setAllCornerSizes(radius).build();
    }

    static ShapeAppearanceModel rounded(float radius) {
        return ShapeAppearanceModel.builder().setAllCornerSizes(radius).build();
    }

    /** True when every corner of the model is square for a view of this size. */
    static boolean isRect(ShapeAppearanceModel model, int width, int height) {
        RectF bounds = new RectF(0, 0, width, height);
        return model.getTopLeftCornerSize().getCornerSize(bounds) <= 0
                && model.getTopRightCornerSize().getCornerSize(bounds) <= 0
                && model.getBottomRightCornerSize().getCornerSize(bounds) <= 0
                && model.getBottomLeftCornerSize().getCornerSize(bounds) <= 0;
    }

    /** Rebuilds the mask: a rounded rectangle of the view's size, filled inversely (the area outside the corners). */
    static void updateCorners(View view, ShapeAppearanceModel model, Path cornersMask) {
        cornersMask.reset();
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        float tl = model.getTopLeftCornerSize().getCornerSize(bounds);
        float tr = model.getTopRightCornerSize().getCornerSize(bounds);
        float br = model.getBottomRightCornerSize().getCornerSize(bounds);
        float bl = model.getBottomLeftCornerSize().getCornerSize(bounds);
        cornersMask.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
    }

    /** Starts an offscreen layer when the view has round corners; returns its save count or -1. */
    static int beginClip(View view, ShapeAppearanceModel model, Canvas canvas) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || isRect(model, view.getWidth(), view.getHeight())) {
            return -1;
        }
        return canvas.saveLayer(0, 0, view.getWidth(), view.getHeight(), null);
    }

    /** Clears what was drawn outside the corners and draws the layer started by beginClip. */
    static void endClip(int saveCount, Path cornersMask, Paint paint, Canvas canvas) {
        if (saveCount < 0) return;
        cornersMask.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setXfermode(Carbon.CLEAR_MODE);
        canvas.drawPath(cornersMask, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    /** A measure spec no larger than max (max <= 0 or Integer.MAX_VALUE: unchanged). */
    static int limit(int measureSpec, int max) {
        if (max <= 0 || max == Integer.MAX_VALUE) return measureSpec;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
