/*
 * A LinearLayout that uses a background resource on tablets and, on other devices, draws 0.5 dp
 * lines along its top and bottom edges over its children.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;

import org.ElvaNor.CAGExhibition.app.App;

public class CardContainer extends LinearLayout {
    public Paint paint;

    public CardContainer(Context context) {
        this(context, (AttributeSet) null);
    }

    public CardContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CardContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (App.instance.isTablet()) {
            setBackgroundResource(2131165273);
            return;
        }
        // The paint is created only when the device is not a tablet. dispatchDraw checks the same
        // App flag before using it, so the two checks must stay in agreement.
        this.paint = new Paint();
        this.paint.setColor(436207616);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the lines sit on top of them.
        super.dispatchDraw(canvas);
        if (!App.instance.isTablet()) {
            // thin top and bottom divider lines
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), SizeUtils.dp2px(0.5f), this.paint);
            canvas.drawRect(0.0f, ((float) getHeight()) - SizeUtils.dp2px(0.5f), (float) getWidth(), (float) getHeight(), this.paint);
        }
    }
}
