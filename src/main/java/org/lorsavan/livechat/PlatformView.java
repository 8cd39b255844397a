/*
 * Flexbox container that wraps rows of equally sized, square ImageViews and spaces them with
 * transparent dividers. init reads spacing and item size from the PlatformView styleable,
 * defaulting to 24, 24 and 42 dp, and every constructor runs it. setImageViews rebuilds the
 * children from an ImageAdapter, one view per position, each with a themed background, a click
 * listener and the adapter's binding.
 */
package org.lorsavan.livechat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import common.util.DimenUtils;

import app.util.ThemeAttrs;

import chat.home.PlatformImageClickListener;

public class PlatformView extends FlexboxLayout{

    public interface ImageAdapter{
        int getCount();
        void onImageClick(ImageView imageView, int position);
        void bindImage(ImageView imageView,int position);
    }


    public static final int NO_DIVIDER = 0;
    public float horizontalSpacing;
    public float verticalSpacing;
    public float itemSize;

    /**
     * Passes null attributes, so init's values come only from the theme or the dp defaults.
     */
    public PlatformView(Context context) {
        super(context);
        init(context,null);
    }

    public  void setImageViews(ImageAdapter imageAdapter){
        this.removeAllViews();
        // Removes every existing child first, so each call fully replaces the images; getCount is
        // read again on each loop pass.
        for(int i=0;i<imageAdapter.getCount();i++){
            ImageView imageView=new ImageView(this.getContext());

            int actionBarItemBackground = R.attr.actionBarItemBackground;
            // The background attribute is resolved against the app context's theme, not this
            // view's context.
            Drawable drawable = ThemeAttrs.INSTANCE.obtainDrawable(ThemeAttrs.INSTANCE.getAppContext(), actionBarItemBackground);
            imageView.setBackground(drawable);

            // itemSize is truncated to whole pixels for both sides, e.g. 42 dp at density 2.625 is
            // 110.25, giving 110 px.
            this.addView(imageView,(int)itemSize,(int)itemSize);
            imageView.setOnClickListener(new PlatformImageClickListener(imageAdapter,imageView,i));
            imageAdapter.bindImage(imageView,i);
        }
    }

    public final void init(Context context, AttributeSet attrs){
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.FLEX_END);

        // Horizontal and vertical space
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.PlatformView);
        horizontalSpacing = array.getDimension( R.styleable.PlatformView_horiSpacing, DimenUtils.dpToPx(24));
        verticalSpacing = array.getDimension( R.styleable.PlatformView_vertSpacing, DimenUtils.dpToPx(24));
        itemSize = array.getDimension( R.styleable.PlatformView_size, DimenUtils.dpToPx(42));
        array.recycle();

        // Transparent dividers act as item spacing
        setShowDivider(PlatformView.SHOW_DIVIDER_MIDDLE);

        // The vertical divider separates items within a row, so its width comes from
        // horizontalSpacing; the horizontal one separates rows and takes verticalSpacing.
        GradientDrawable vertical = new GradientDrawable();
        vertical.setColor(Color.TRANSPARENT);
        vertical.setSize((int) horizontalSpacing, (int) horizontalSpacing);

        setDividerDrawableVertical(vertical);

        GradientDrawable horizontal = new GradientDrawable();
        horizontal.setColor(Color.TRANSPARENT);
        horizontal.setSize((int) verticalSpacing, (int) verticalSpacing);

        setDividerDrawableHorizontal(horizontal);

    }

    public PlatformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PlatformView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);

    }

}
