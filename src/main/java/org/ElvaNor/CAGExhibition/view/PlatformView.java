/*
 * Lays out a wrapping set of equally wide image tiles supplied by an adapter. The constructors
 * read the gap sizes and tile width from XML attributes. They also install transparent divider
 * drawables of those sizes, so FlexboxLayout leaves gaps between tiles. setImageViews then
 * rebuilds all children from the adapter, giving each tile a themed background, a click handler
 * and an image.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import com.blankj.utilcode.util.SizeUtils;

import org.ElvaNor.CAGExhibition.R;

public class PlatformView extends FlexboxLayout {

    public static final int NONE = 0;

    public float verticalDividerSize;
    public float horizontalDividerSize;
    public float itemWidth;

    public PlatformView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public PlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public PlatformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void setImageViews(ImageAdapter adapter) {
        removeAllViews();
        TypedValue value = new TypedValue();
        // The attribute is resolved through the current theme. If the theme lacks it, resourceId
        // stays 0 and each tile ends up with no background.
        getContext().getTheme().resolveAttribute(2130904115, value, true);

        for (int i = 0; i < adapter.getCount(); i++) {
            FixCenterCrop imageView = new FixCenterCrop(getContext());
            imageView.setBackgroundResource(value.resourceId);
            // Each tile is itemWidth pixels wide, truncated to int, and as tall as its content.
            addView(imageView, (int) itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A per-iteration final copy lets the click lambda report this tile's own position
            // rather than the changing loop counter.
            final int position = i;
            imageView.setOnClickListener(v -> adapter.onItemClick(imageView, position));
            // The click handler is attached before bindImage, so the adapter sees a tile that is
            // already in the layout and clickable.
            adapter.bindImage(imageView, i);
        }
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_END);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlatformView);

        // Attribute index 0 gives the vertical gap, 2 the horizontal gap and 1 the tile width.
        // They default to 24, 24 and 42 dp, converted to pixels.
        verticalDividerSize = typedArray.getDimension(0, SizeUtils.dp2px(24));
        horizontalDividerSize = typedArray.getDimension(2, SizeUtils.dp2px(24));
        itemWidth = typedArray.getDimension(1, SizeUtils.dp2px(42));
        typedArray.recycle();

        // SHOW_DIVIDER_MIDDLE draws dividers only between items and between lines, not at the
        // outer edges, so the transparent squares act purely as spacing.
        setShowDivider(SHOW_DIVIDER_MIDDLE);
        GradientDrawable verticalDrawable = new GradientDrawable();
        verticalDrawable.setColor(Color.TRANSPARENT);
        verticalDrawable.setSize((int) verticalDividerSize, (int) verticalDividerSize);
        setDividerDrawableVertical(verticalDrawable);

        GradientDrawable horizontalDrawable = new GradientDrawable();
        horizontalDrawable.setColor(Color.TRANSPARENT);
        horizontalDrawable.setSize((int) horizontalDividerSize, (int) horizontalDividerSize);
        setDividerDrawableHorizontal(horizontalDrawable);
    }

    public interface ImageAdapter {
        void bindImage(ImageView image, int position);
        int getCount();
        void onItemClick(ImageView image, int position);
    }
}
