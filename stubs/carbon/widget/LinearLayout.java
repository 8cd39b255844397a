// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

import carbon.view.MarginView;
import carbon.view.MaxSizeView;
import carbon.view.ShapeModelView;

/** A linear layout with rounded corners (carbon_cornerRadius), a maximum size and margins settable on the view. */
public class LinearLayout extends android.widget.LinearLayout implements ShapeModelView, MarginView, MaxSizeView {
    private ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
    /** The area outside the rounded corners (inverse fill), cleared after drawing. */
    private final Path cornersMask = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** True while draw() runs, so dispatchDraw() does not clip a second time. */
    private boolean drawCalled = false;
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;

    public LinearLayout(Context context) {
        super(context);
        initCarbon(null, 0);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCarbon(attrs, 0);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCarbon(attrs, defStyleAttr);
    }

    private void initCarbon(AttributeSet attrs, int defStyleAttr) {
        // Only carbon_cornerRadius is read here, while the Carbon library's views also read their
        // other carbon_ attributes, such as elevation and ripple, when they are built.
        shapeModel = ShapeHelper.readShape(getContext(), attrs, defStyleAttr);
        ShapeHelper.updateCorners(this, shapeModel, cornersMask);
    }

    @Override
    public ShapeAppearanceModel getShapeModel() {
        return shapeModel;
    }

    @Override
    public void setShapeModel(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
        ShapeHelper.updateCorners(this, shapeModel, cornersMask);
        invalidate();
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        setShapeModel(ShapeHelper.rounded(cornerRadius));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ShapeHelper.updateCorners(this, shapeModel, cornersMask);
    }

    @Override
    public void draw(Canvas canvas) {
        drawCalled = true;
        int saveCount = ShapeHelper.beginClip(this, shapeModel, canvas);
        super.draw(canvas);
        ShapeHelper.endClip(saveCount, cornersMask, paint, canvas);
        drawCalled = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawCalled) {
            super.dispatchDraw(canvas);
            return;
        }
        // drawn without draw() (no background): clip the children here
        int saveCount = ShapeHelper.beginClip(this, shapeModel, canvas);
        super.dispatchDraw(canvas);
        ShapeHelper.endClip(saveCount, cornersMask, paint, canvas);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(ShapeHelper.limit(widthMeasureSpec, maxWidth), ShapeHelper.limit(heightMeasureSpec, maxHeight));
    }

    @Override
    @Deprecated
    public int getMaximumWidth() {
        return getMaxWidth();
    }

    @Override
    @Deprecated
    public void setMaximumWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }

    @Override
    @Deprecated
    public int getMaximumHeight() {
        return getMaxHeight();
    }

    @Override
    @Deprecated
    public void setMaximumHeight(int maxHeight) {
        setMaxHeight(maxHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams((android.widget.LinearLayout.LayoutParams) super.generateDefaultLayoutParams());
    }

    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams params) {
        return new LayoutParams((android.widget.LinearLayout.LayoutParams) super.generateLayoutParams(params));
    }

    /** Layout params of the children (the platform ones; Kotlin callers name them through this class). */
    public static class LayoutParams extends android.widget.LinearLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.widget.LinearLayout.LayoutParams source) {
            super(source);
        }
    }
}
