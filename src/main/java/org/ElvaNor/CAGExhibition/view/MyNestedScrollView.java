/*
 * Reports scroll activity to one listener. Each scroll change calls onScrolling at once and
 * restarts a 200 ms timer on a Handler. onScrollEnd is called only when that timer fires without
 * being restarted. Detaching from the window drops any pending timer.
 */
package org.ElvaNor.CAGExhibition.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Message code 1 is the end-of-scroll signal. The no-argument Handler uses the looper of the
     * thread that builds the view, so onScrollEnd runs on that thread.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }
        }
    };

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing pending messages here keeps onScrollEnd from firing for a view that has left
        // the window.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, neither callback runs and no timer is started.
        if (listener != null) {
            listener.onScrolling();

            // report the end of scrolling once no scroll happened for 200 ms
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessageDelayed(1, 200);
        }
    }

    public void setOnScrollStatusListener(ScrollStatusListener listener) {
        this.listener = listener;
    }

    public ScrollStatusListener listener;

    public interface ScrollStatusListener {
        void onScrollEnd();
        void onScrolling();
    }
}
