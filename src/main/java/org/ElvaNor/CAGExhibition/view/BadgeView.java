/*
 * A small counter badge: a circle for numbers below 10 and a rounded rectangle for 10 and above,
 * each with an optional fill and outline and the number centred inside. An optional static
 * initializer sets defaults first, and XML attributes then override colours, radius, text size and
 * the showZero flag. onMeasure and onDraw share one rule: nothing is shown for negative numbers or
 * for zero without showZero, and such a badge measures 0 by 0. setNumber and setTypeface request a
 * new layout; the colour setters only redraw.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import org.ElvaNor.CAGExhibition.R;

import app.client.core.animations.BadgeInitializer;

public class BadgeView extends View {
    /**
     * Shared by every instance. When set, it runs in each constructor before the attributes are
     * read, so attributes present in XML override whatever it sets.
     */
    public static BadgeInitializer initializer;
    public int number;
    public RectF rect = new RectF();
    public int solidColor;
    public int strokeColor;
    /**
     * One dp rounded to whole pixels. Example: density 2.75 gives (int) 3.25 = 3.
     */
    public float strokeWidth = ((float) ((int) ((Resources.getSystem().getDisplayMetrics().density * 1.0f) + 0.5f)));
    public float radius;
    public boolean showZero;
    public TextPaint textPaint;
    public int textColor;
    public float textSize;

    public BadgeView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BadgeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(1);
        if (initializer != null) {
            initializer.InitBadge(getContext(), this);
        }
        // An attribute that is absent keeps the value the initializer or the field default gave.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.BadgeView, defStyleAttr, 0);
        if (obtainStyledAttributes.hasValue(8)) {
            this.solidColor = obtainStyledAttributes.getColor(8, -65536);
        }
        if (obtainStyledAttributes.hasValue(9)) {
            this.strokeColor = obtainStyledAttributes.getColor(9, 0);
        }
        this.radius = obtainStyledAttributes.getDimension(6, this.radius);
        this.textSize = obtainStyledAttributes.getDimension(11, this.textSize);
        this.textColor = obtainStyledAttributes.getColor(10, this.textColor);
        this.showZero = obtainStyledAttributes.getBoolean(7, this.showZero);
        this.textPaint.setTextSize(this.textSize);
        obtainStyledAttributes.recycle();
    }

    public static void setsInitializer(BadgeInitializer initializer) {
        BadgeView.initializer = initializer;
    }

    /**
     * Empty for negative numbers and for zero without showZero; otherwise the decimal digits.
     */
    public String getNumberStr() {
        return (this.number < 0 || (this.number == 0 && !this.showZero)) ? "" : this.number + "";
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.number > 0 || (this.number == 0 && this.showZero)) {
            String numberStr = getNumberStr();
            // A colour of 0 turns the fill off. textPaint is reused for the fill, the outline and
            // the text, so each step resets its style and colour.
            if (this.solidColor != 0) {
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setColor(this.solidColor);
                this.textPaint.setTextSize(this.textSize);
                if (this.number >= 10) {
                    this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                    canvas.drawRoundRect(this.rect, this.radius, this.radius, this.textPaint);
                } else {
                    canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.radius, this.textPaint);
                }
            }
            if (this.strokeColor != 0) {
                this.textPaint.setStyle(Paint.Style.STROKE);
                this.textPaint.setStrokeWidth(this.strokeWidth);
                this.textPaint.setColor(this.strokeColor);
                if (this.number >= 10) {
                    this.rect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                    // Inset by the full stroke width, so the outline stays inside the view bounds.
                    this.rect.inset(this.strokeWidth, this.strokeWidth);
                    canvas.drawRoundRect(this.rect, this.radius, this.radius, this.textPaint);
                } else {
                    canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.radius, this.textPaint);
                }
            }
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setColor(this.textColor);
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            // The baseline is placed so the glyph box is centred vertically: half the height minus
            // the mean of the top and bottom metrics. Example: height 40, top -30 and bottom 8
            // give 20 + 15 - 4 = 31.
            canvas.drawText(numberStr, (float) (getWidth() / 2), (float) ((int) ((((float) (getHeight() / 2)) - (fontMetrics.top / 2.0f)) - (fontMetrics.bottom / 2.0f))), this.textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.number < 0 || (this.number == 0 && !this.showZero)) {
            setMeasuredDimension(0, 0);
        } else if (this.number < 10) {
            // A square one diameter plus one stroke wide. Example: radius 16 and stroke 3 give 35
            // by 35.
            setMeasuredDimension((int) ((this.radius * 2.0f) + this.strokeWidth), (int) ((this.radius * 2.0f) + this.strokeWidth));
        } else {
            // Width grows with the digits: text width plus one radius plus the stroke. Example:
            // text 30 px wide, radius 16 and stroke 3 give 49 by 35.
            setMeasuredDimension((int) (this.textPaint.measureText(getNumberStr()) + this.radius + this.strokeWidth), (int) ((this.radius * 2.0f) + this.strokeWidth));
        }
    }

    public void setNumber(int number) {
        this.number = number;
        // The number sets the measured size, so a new layout is requested before the redraw.
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = (float) radius;
        invalidate();
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        this.textSize = size;
        this.textPaint.setTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.textPaint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }
}
