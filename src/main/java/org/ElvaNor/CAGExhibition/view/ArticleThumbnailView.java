/*
 * An image view that draws its picture through its parent class first and then, when its type
 * string equals "voice", paints a drawable icon inside the bottom-right corner on top of it.
 * onDraw reads the type field on every draw, and setType does not invalidate, so a new type shows
 * only at the next redraw.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

public class ArticleThumbnailView extends RatioImageView {
    /**
     * Starts as an empty string, so no icon is drawn until setType is given "voice".
     */
    public String type = "";
    public int iconSize = SizeUtils.dp2px(20.0f);
    /**
     * Gap left between the icon and both the right and bottom edges.
     */
    public int iconPadding = SizeUtils.dp2px(6.0f);

    public ArticleThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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

    public String getType() {
        return this.type;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.type.equals("voice")) {
            // voice icon in the bottom-right corner
            Drawable drawable = ContextCompat.getDrawable(getContext(), 2131165397);
            // The icon box ends iconPadding in from the right and bottom edges and is iconSize
            // square. Example: in a 200 by 100 view with size 60 px and padding 18 px, the bounds
            // are left 122, top 22, right 182, bottom 82.
            drawable.setBounds((getWidth() - this.iconPadding) - this.iconSize, (getHeight() - this.iconPadding) - this.iconSize, getWidth() - this.iconPadding, getHeight() - this.iconPadding);
            drawable.draw(canvas);
        }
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

    public void setType(String str) {
        this.type = str;
    }

    public ArticleThumbnailView(Context context) {
        super(context);
    }

    public ArticleThumbnailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
