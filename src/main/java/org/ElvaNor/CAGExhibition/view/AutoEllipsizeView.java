/*
 * A text view that lowers its maximum line count to the number of lines that fit its inner height,
 * so the end ellipsis falls on the last visible line. onDraw lays out the full text in its own
 * StaticLayout and counts the lines that fit. When that count differs from getMaxLines, it skips
 * the current draw and posts a setMaxLines call, which leads to another layout and draw pass. Text
 * passed to setText is first run through ChatBinder.convertText, and a locale typeface is applied
 * when one is available.
 */
package org.ElvaNor.CAGExhibition.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.ElvaNor.CAGExhibition.app.TextViewEx;

import app.analytics.FontLoaderKt;

import app.text.binder.ChatBinder;
import text.style.TextStyler;

@SuppressLint({"AppCompatCustomView"})
public class AutoEllipsizeView extends TextViewEx {
    // Cached layout of the full text. It is rebuilt when it is absent, when the inner width
    // changes, or when getText returns a different object; the text is compared by reference.
    public StaticLayout layout;

    public AutoEllipsizeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AutoEllipsizeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 16842884);
    }

    // Height of one line in the cached layout, including its spacing; layout must already be
    // built.
    public final int lineHeightAt(int line) {
        return this.layout.getLineBottom(line) - this.layout.getLineTop(line);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean shouldDraw = true;
        try {
            // measure the full text with the view's own alignment to find how many lines fit
            if (this.layout == null || this.layout.getWidth() != (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight() || this.layout.getText() != getText()) {
                // getLayoutAlignment is reached by reflection; if this throws, the catch below
                // leaves shouldDraw true and the text draws normally.
                Method declaredMethod = TextView.class.getDeclaredMethod("getLayoutAlignment", new Class[0]);
                declaredMethod.setAccessible(true);
                this.layout = new StaticLayout(getText(), 0, getText().length(), getPaint(), (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight(), (Layout.Alignment) declaredMethod.invoke(this, new Object[0]), getLineSpacingMultiplier(), getLineSpacingExtra(), false);
            }
            // Acts only once the view's own layout exists and has lines; otherwise it just draws.
            if (getLayout() != null && getLayout().getLineCount() > 0) {
                if (this.layout.getHeight() > (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) {
                    int usedHeight = 0;
                    int lineIndex = 0;
                    while (true) {
                        if (lineIndex >= this.layout.getLineCount()) {
                            break;
                        } else if (lineHeightAt(lineIndex) + usedHeight <= (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) {
                            usedHeight = this.layout.getLineBottom(lineIndex);
                            lineIndex = lineIndex + 1;
                        } else {
                            int lastLine = lineIndex - 1;
                            // the line still counts if it fits without the extra line spacing
                            if (usedHeight + (getLineSpacingMultiplier() > 1.0f ? ((float) lineHeightAt(lineIndex)) / getLineSpacingMultiplier() : (float) lineHeightAt(lineIndex)) <= (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom()) {
                                lastLine++;
                            }
                            int lineCount = lastLine + 1;
                            if (getMaxLines() != lineCount) {
                                shouldDraw = false;
                                if (lineCount != getMaxLines()) {
                                    // Deferred with post, so the change runs after this draw pass
                                    // rather than during it.
                                    post(() -> setMaxLines(lineCount));
                                }
                            }
                            break;
                        }
                    }
                } else if (getMaxLines() != Integer.MAX_VALUE) {
                    shouldDraw = false;
                    post(() -> setMaxLines(Integer.MAX_VALUE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A skipped frame is drawn again once the posted setMaxLines triggers a new layout.
        if (shouldDraw) {
            super.onDraw(canvas);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(ChatBinder.convertText(charSequence), bufferType);
        if (FontLoaderKt.getLocaleTypeface() != null) {
            setTypeface(FontLoaderKt.getLocaleTypeface());
        }
    }

    public AutoEllipsizeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TextStyler.applyAttributes(this, attributeSet, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        // setFallbackLineSpacing exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            setFallbackLineSpacing(false);
        }
    }
}
