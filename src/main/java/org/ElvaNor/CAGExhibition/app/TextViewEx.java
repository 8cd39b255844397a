/*
 * A TextView that runs all text through a converter, applies an app-wide font size scale and
 * locale-dependent line spacing, can refuse scrolling, and trims or shifts its last visible line.
 * The constructor reads the options, then updateLineSpacing sets the spacing and text size.
 * onMeasure works out how much blank space lies below the last visible line. It either cuts that
 * space from the height or stores it in bottomOffset, which onDraw uses to shift the text down.
 */
package org.ElvaNor.CAGExhibition.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import org.kingdomsalvation.arch.utils.MyanmarUtil;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.util.LocaleUtil;

import app.analytics.FontLoaderKt;

/**
 * Extension of standard TextView with some additional features.
 * <ul>
 * <li>controlling scrolling dynamically</li>
 * <li>default line spacing</li>
 * <li>Trimming extra space below the last visible line</li>
 * <li>Set UI font scale</li>
 * </ul>
 */
public class TextViewEx extends AppCompatTextView {
    /**
     * Used to detect an explicit lineSpacingMultiplier attribute, which switches the spacing type
     * to custom.
     */
    public static final int[] lineSpacingAttrs = new int[]{android.R.attr.lineSpacingMultiplier};

    public boolean scrollEnabled;    //控制textview是否可以滚动，false-不可以滚动
    /**
     * Written by every onMeasure pass and read by onDraw.
     */
    public float bottomOffset;       //文字绘制偏移量，为0，则不偏移
    public boolean spacingEnabled;
    public float appFontScale;       //默认字体缩放比例
    public int spacingType;          //默认行间距类型，0为自定义，支持1和2
    public Rect lastLineBounds;      //最后一行的范围，用于在固定高度时自动减少
    public Rect visibleLineBounds;   //最后可见一行的范围，用于在固定高度时自动减少

    public TextViewEx(Context context) {
        this(context, null);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewEx);
        // Styleable entries are read by index. The defaults are spacing type 1, scrolling on, no
        // font scale, and default spacing off.
        spacingType = a.getInt(3, 1);
        scrollEnabled = a.getBoolean(0, true);
        appFontScale = a.getFloat(1, 0);
        spacingEnabled = a.getBoolean(2, false);
        a.recycle();

        // 指定了lineSpacingMultiplier时使用自定义行间距
        a = context.obtainStyledAttributes(attrs, lineSpacingAttrs);
        if (a.hasValue(0)) {
            spacingType = 0;
        }
        a.recycle();

        // 设置默认行间距
        if (spacingEnabled) {
            applyDefaultSpacing();
        }

        visibleLineBounds = new Rect();
        lastLineBounds = new Rect();

        // 设置其他默认参数
        updateLineSpacing();
        // Use right-to-left text direction
        if (LocaleUtil.isRtl()) {
            // setTextDirection exists only from API 17, so older devices keep the default
            // direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        }
    }

    /**
     * Processes the text and never returns null.
     */
    public CharSequence filterText(CharSequence text) {
        // A null result from the converter becomes an empty string.
        CharSequence rtnChar = MyanmarUtil.getInstance().convertText(text);
        return (rtnChar != null) ? rtnChar : "";
    }

    /**
     * Forces spacing type 2 and font scale 1.0, and makes the text selectable.
     */
    public void applyDefaultSpacing() {
        this.spacingType = 2;
        this.appFontScale = 1.0f;
        setTextIsSelectable(true);
        updateLineSpacing();    // 设置行间距
    }

    public void updateLineSpacing() {
        // Type 0 keeps whatever spacing the attributes set. Otherwise, type 2 gets 1.6, or 1.5 for
        // Chinese when the smallest screen width is below 540dp; any other type gets 1.2.
        if (spacingType != 0) {
            float mult = 1.2f;
            if (LocaleUtil.isChinese()) {
                int width = getContext().getResources().getConfiguration().smallestScreenWidthDp;
                if (width < 540) {
                    mult = spacingType == 2 ? 1.5f : 1.2f;
                } else {
                    mult = spacingType == 2 ? 1.6f : 1.2f;
                }
            } else {
                mult = spacingType == 2 ? 1.6f : 1.2f;
            }
            // Only changes the multiplier when it differs, and passes the current extra spacing
            // back unchanged.
            if (mult != getLineSpacingMultiplier()) {
                setLineSpacing(getLineSpacingExtra(), mult);
            }
        }

        // set default font scale
        if(appFontScale > 0) {
            // A scale of 0 or less leaves the size alone. Otherwise the size is the FontScalePopup
            // font size times the scale, for example 16 × 1.0 = 16dp.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontScalePopup.Companion.getFontSize() * appFontScale);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs only when onMeasure left a positive offset. The canvas then moves down by that
        // offset, so the text sits lower.
        if (bottomOffset > 0) {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null && drawables.length > 0) {
                // just for left and right drawables,
                // shifting text doesn't make sense for top/bottom drawables.
                boolean shifted = false;
                for (int i = 0; i < drawables.length; i++) {
                    if (i != 0 && i != 2) {
                        continue;
                    }

                    Drawable drawable = drawables[i];
                    // Moving a side drawable up by the offset cancels the canvas shift below, so
                    // the drawables keep their place while only the text moves. A non-null tag
                    // stops the shift from being applied again on later draws.
                    if (drawable != null && getTag() == null) {
                        Rect imgBound = drawable.getBounds();
                        int offsetX = 0;
                        int offsetY = (int) (-bottomOffset);
                        imgBound.offset(offsetX, offsetY);
                        drawable.setBounds(imgBound);
                        shifted = true;
                    }
                }
                if (shifted) {
                    setTag(true);// does not need to shift bounds twice.
                }
            }
            canvas.translate(0, bottomOffset);
        }
        super.onDraw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, then adjusts. bottomOffset is reset on every pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int heightReduce = 0;
        bottomOffset = 0;

        // clear line which over limited view area.
        if (getLineCount() > 0 && (getLineCount() != 1
                || getMovementMethod() == null)) {
            int originLineNum = getLineCount() - 1;
            // Index of the last line that can show under maxLines. With maxLines 3 and 5 lines it
            // is 2; with 2 lines it is 1.
            int visibleLineNum = Math.min(getMaxLines(), getLineCount()) - 1;
            if (visibleLineNum >= 0) {
                Layout layout = getLayout();
                int top = getLineBounds(visibleLineNum, visibleLineBounds);
                getLineBounds(originLineNum, lastLineBounds);
                int visibleHeight = getMeasuredHeight()
                        - getCompoundPaddingTop()
                        - getCompoundPaddingBottom();
                // When the content height equals the layout height minus the lines hidden below
                // the last visible one, the view was sized to its visible lines, so the gap under
                // that line is cut from the height.
                if (visibleHeight == layout.getHeight()
                        - (lastLineBounds.bottom - visibleLineBounds.bottom)) {

                    // getLineBounds returns the line's baseline, so this is the space below the
                    // descent. For example, bottom 130, baseline 100 and descent 8 remove 22 px.
                    heightReduce = visibleLineBounds.bottom -
                            (top + layout.getPaint().getFontMetricsInt().descent);

                } else if ((getMeasuredHeight()
                        - getCompoundPaddingTop() - getCompoundPaddingBottom()) > getLayout().getHeight()) {
                    // When the content area is taller than the whole layout, the height stays and
                    // the same gap becomes a draw offset instead. With vertical centering it is
                    // halved, for example 22 → 11.
                    bottomOffset = visibleLineBounds.bottom -
                            (top + layout.getPaint()
                                    .getFontMetricsInt().descent);
                    if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL)
                        bottomOffset = bottomOffset / 2.0f;
                }
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight - heightReduce);
    }

    @Override
    public void scrollTo(int x, int y) {
        // When scrolling is disabled, every call to scrollTo is ignored.
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    public void setAppFontScale(float appFontScale) {
        this.appFontScale = appFontScale;
        updateLineSpacing();
    }

    public void setEnableScroll(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The converted text is what gets stored. After that, a locale typeface, when one exists,
        // replaces the current typeface on every setText.
        super.setText(filterText(text), type);

        if (FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }
}
