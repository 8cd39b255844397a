/*
 * Draws a draggable scroll thumb over a RecyclerView that uses a LinearLayoutManager, and turns
 * drags on the thumb into pixel scroll distances. The scroll listener maps the last visible row,
 * and how much of it shows, to a thumb position on a track split evenly among the non-header rows.
 * Touch handling does the reverse: it converts the finger's movement across those even slices into
 * pixels, using the row heights cached in itemHeights. The touch, scroll, draw and fade code all
 * share state (none, visible, dragging) and animState (none, fading in, visible, fading out).
 * setState posts a delayed hide, and the fade slides the thumb sideways in left-to-right layouts.
 * When the list's size changes, onDrawOver clears the cache and lays out an off-screen copy of the
 * list to measure the rows again.
 */
package org.ElvaNor.CAGExhibition.stage;

import com.blankj.utilcode.util.SizeUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import f.r.a.s_2;
import f.r.a.t_2;

import shared.ui.binder.ChatBinder;

import app.util.StatusBarUtils;

import org.ElvaNor.CAGExhibition.R;
import org.ElvaNor.CAGExhibition.app.App;

import app.stage.anim.FastScrollLayoutListener;

public class StageFastScroller extends RecyclerView.ItemDecoration
        implements RecyclerView.OnItemTouchListener {

    /**
     * setState applies this drawable state when a drag starts, and EMPTY_STATE_SET when the drag
     * ends.
     */
    public static final int[] PRESSED_STATE_SET = {
            android.R.attr.state_pressed
    };
    public static final int[] EMPTY_STATE_SET = {
    };

    /**
     * The thumb width is the larger of 12dp and the drawable's intrinsic width.
     */
    public final int thumbWidth;
    public final Drawable thumbDrawable;
    public final int trackWidth;
    public final Drawable trackDrawable;
    /**
     * Holds the y of the previous touch event in a drag, so each move scrolls by the change since
     * then; release resets it to 0.
     */
    public float lastTouchY;
    public RecyclerView recyclerView;
    /**
     * These hold the list size seen at the last draw and start at 0, so the first onDrawOver
     * always takes the measuring path.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * Holds the horizontal shift of the thumb, from 0 when fully shown to thumbWidth when fully
     * faded out.
     */
    public float fadeOffset = 0;
    /**
     * Becomes true only when the list's height is at least App's available height; while it is
     * false, nothing is drawn.
     */
    public boolean scrollable;
    public t_2 orientationHelper;
    /**
     * Rows before headerCount are left out when the track is divided into slices, and headerOffset
     * is subtracted from the height of row headerCount.
     */
    public int headerCount = 0;
    public int headerOffset = 0;
    /**
     * Set by FastScrollLayoutListener from the measuring list: the last row shown on the first
     * screen, and the screen height those rows leave free.
     */
    public int lastVisiblePosition;
    public int remainingHeight;
    // 0=none, 1=visible, 2=dragging
    public int state = 0;
    /**
     * Is 2 while a drag that began on the thumb is active and 0 otherwise; move events scroll only
     * when it is 2.
     */
    public int pressState = 0;
    /**
     * Caches row heights by adapter position. A value of 0 means "not measured", since
     * SparseIntArray.get returns 0 for a missing key.
     */
    public SparseIntArray itemHeights = new SparseIntArray();
    // 0=none, 1=in, 2=visible, 3=out
    public int animState = 0;
    /**
     * thumbHeight is the drawable's intrinsic height, set in onScrolled. thumbY is the thumb's
     * centre in list pixels.
     */
    public int thumbHeight, thumbY;
    /**
     * Runs from 0 (hidden) to 1 (shown). show and hideRunnable each restart it from its current
     * value toward their own target.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0,1);

    /**
     * Sizes the drawables and wires the fade listeners, then registers this object with the list
     * as decoration, touch listener and scroll listener, so the list calls the drawing, touch and
     * scroll code below.
     */
    public StageFastScroller(RecyclerView recyclerView) {
        int viewDp = SizeUtils.dp2px(12.0F);
        this.lastWidth = 0;
        this.lastHeight = 0;
        this.scrollable = false;
        thumbDrawable = ChatBinder.getDrawable(R.drawable.fastscroller_thumb, null);
        // The track is transparent. Its width is at least SizeUtils.dp2px(12).
        trackDrawable = new ColorDrawable(0);
        thumbWidth = Math.max(viewDp, thumbDrawable.getIntrinsicWidth());
        trackWidth = Math.max(viewDp, trackDrawable.getIntrinsicWidth());
        thumbDrawable.setAlpha(255);
        trackDrawable.setAlpha(255);

        fadeAnimator.addListener(new FadeAnimatorListener());
        fadeAnimator.addUpdateListener(new FadeUpdateListener());

        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                RecyclerView recyclerView2 = this.recyclerView;
                recyclerView2.removeItemDecoration(this);
                recyclerView2.removeOnItemTouchListener(this);
                recyclerView2.removeOnScrollListener(scrollListener);
                itemHeights.clear();
                cancelHide();
            }

            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addItemDecoration(this);
                recyclerView.addOnItemTouchListener(this);
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    /**
     * Takes a gesture only when the thumb is visible and ACTION_DOWN lands on it, or when a drag
     * is already running. All other touches pass through to the list. Once this returns true,
     * RecyclerView sends the rest of the gesture to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        if (this.state == 1) {
            boolean on = isPointOnThumb(ev.getX(), ev.getY());
            if (ev.getAction() == MotionEvent.ACTION_DOWN && on) {
                pressState = 2;
                lastTouchY = (int) ev.getY();
                setState(2);
                return true;
            }
        } else if (state == 2) {
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        // With nothing visible, the thumb can't be grabbed.
        if (state == 0) {
            return;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isPointOnThumb(ev.getX(), ev.getY())) {
                pressState = 2;
                lastTouchY = (int) ev.getY();
                setState(2);
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && state == 2) {

            // Going from state 2 to 1 in setState also posts the hide after 2200 ms.
            lastTouchY = 0;
            setState(1);
            pressState = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state == 2) {
            // Keeps the thumb shown during the drag, even if a fade-out had started.
            show();
            if (this.pressState == 2) {
                float startY = ev.getY();
                int actionBarHeight = StatusBarUtils.getActionBarSize();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With no rows after the headers there is nothing to divide the track by.
                if (layoutManager == null || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= this.headerCount) {
                    return;
                }
                // This is the track length left after the action bar and one thumb height. For
                // example, 1000 - 100 - 100 = 800. With 20 non-header items that gives 40 px per
                // item.
                int viewHeightWithoutBottom = lastHeight - thumbHeight - actionBarHeight;
                float itemHeight = (float) viewHeightWithoutBottom / (recyclerView.getAdapter().getItemCount() - this.headerCount);

                // Maps the finger to a slice index. For example, with 40 px slices, thumbHeight
                // 100, an action bar of 100 and y = 290, the index is (290 - 50 - 100) / 40 = 3.5,
                // which truncates to 3. The lower clamp of -headerCount lets an index reach the
                // header rows.
                int nowIndex = (int) ((startY - thumbHeight / 2f - actionBarHeight) / itemHeight);
                int lastIndex = (int) ((lastTouchY - thumbHeight / 2f - actionBarHeight) / itemHeight);
                nowIndex = clamp(nowIndex, -this.headerCount, recyclerView.getAdapter().getItemCount() - 1 - this.headerCount);
                lastIndex = clamp(lastIndex, -this.headerCount, recyclerView.getAdapter().getItemCount() - 1 - this.headerCount);

                // The thumb centre follows the finger but stays where the whole thumb fits between
                // the action bar and the bottom.
                int y = clamp((int) startY, actionBarHeight + thumbHeight / 2, lastHeight - thumbHeight / 2);
                thumbY = y;
                if (nowIndex != lastIndex) {
                    if (nowIndex > lastIndex) {

                        // Moving forward adds three parts: the rest of the old slice times that
                        // row's real height, the part of the new slice reached times its row's
                        // height, and the full heights of the rows in between. For example, with
                        // 200 px rows, the old position is 0.25 from its slice end (index 3) and
                        // the new one is 0.5 into slice 5, so the scroll is 50 + 100 + 200 = 350
                        // px.
                        float dis = ((lastIndex + 1) * itemHeight - (lastTouchY - thumbHeight / 2f - actionBarHeight)) / itemHeight * getItemHeight(lastIndex + this.headerCount)
                                + (((startY - thumbHeight / 2f - actionBarHeight - itemHeight * nowIndex)) / itemHeight * getItemHeight(this.headerCount + nowIndex));

                        for (int i1 = lastIndex + 1; i1 < nowIndex; i1++) {
                            dis += getItemHeight(i1 + this.headerCount);
                        }

                        recyclerView.scrollBy(0, (int) dis);

                    } else {

                        // This mirrors the forward case: the part of the old slice already passed,
                        // plus what remains of the new slice, plus the rows in between, scrolled
                        // upward.
                        float dis = ((lastTouchY - thumbHeight / 2f - actionBarHeight - lastIndex * itemHeight)) / itemHeight * getItemHeight(this.headerCount + lastIndex)
                                + (((nowIndex + 1) * itemHeight - (startY - thumbHeight / 2f - actionBarHeight)) / (float) itemHeight) * getItemHeight(nowIndex + this.headerCount);

                        for (int i1 = nowIndex + 1; i1 < lastIndex; i1++) {
                            dis += getItemHeight(i1 + this.headerCount);
                        }

                        recyclerView.scrollBy(0, -(int) dis);
                    }
                } else {
                    // A row that isn't laid out has no height to read, so the list jumps to it
                    // with a 50 px offset and the next move starts from here.
                    if (layoutManager.findViewByPosition(nowIndex + this.headerCount) == null) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(nowIndex + this.headerCount, 50);
                        lastTouchY = startY;
                        return;
                    }
                    // Within one slice, the scroll is in proportion to the finger's movement. For
                    // example, a 10 px move across a 40 px slice scrolls a 200 px row by 50 px.
                    recyclerView.scrollBy(0, (int) ((startY - lastTouchY) / itemHeight * getItemHeight(nowIndex + this.headerCount)));
                }
                lastTouchY = startY;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    /**
     * On a size change this only starts the measuring and then hides the thumb. Otherwise it draws
     * the track and thumb at the list's edge.
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (lastWidth != recyclerView.getWidth() || lastHeight != recyclerView.getHeight()) {
            lastWidth = recyclerView.getWidth();
            lastHeight = recyclerView.getHeight();
            this.itemHeights.clear();
            // Off-screen copy of the list, laid out once to measure the item heights
            RecyclerView measureRecyclerView = new RecyclerView(recyclerView.getContext());
            measureRecyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            measureRecyclerView.setAdapter(recyclerView.getAdapter());
            measureRecyclerView.setTag("measureView");
            ViewGroup content = ((Activity) recyclerView.getContext()).findViewById(android.R.id.content);
            // The measuring list is added only when the content view's first child doesn't already
            // carry its tag.
            if (content.getChildAt(0).getTag() != "measureView") {
                content.addView(measureRecyclerView, 0, new ViewGroup.LayoutParams(-1, -1));
                measureRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new FastScrollLayoutListener(this, measureRecyclerView, content));
            }
            // Hides the thumb until the remeasured heights and the next scroll place it again.
            setState(0);
            return;
        }
        if (animState == 0 || !scrollable) {
            return;
        }
        // In left-to-right layouts the track sits at the right edge, and the thumb's top is thumbY
        // minus half its height.
        int offsetX = lastWidth - thumbWidth;
        int offsetY = (int) (thumbY - thumbHeight / 2.0f);
        thumbDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
        trackDrawable.setBounds(0, 0, trackWidth, lastHeight);
        boolean isRtl = ViewCompat.getLayoutDirection(recyclerView) == 1;
        // Right-to-left layouts draw at the left edge. The thumb is mirrored by translating by
        // thumbWidth and scaling x by -1, and fadeOffset isn't applied.
        if (isRtl) {
            trackDrawable.draw(canvas);
            canvas.translate(thumbWidth, offsetY);
            canvas.scale(-1, 1);
            thumbDrawable.draw(canvas);
            canvas.scale(-1, 1);
            canvas.translate(-thumbWidth, -offsetY);
        } else {
            canvas.translate(offsetX, 0);
            trackDrawable.draw(canvas);
            canvas.translate(0, offsetY);
            canvas.translate(fadeOffset, 0);
            thumbDrawable.draw(canvas);
            // Undoes every translation, leaving the canvas as it was for later drawing.
            canvas.translate(-offsetX - fadeOffset, -offsetY);
        }
    }

    /**
     * Returns the cached height, or reads it from the laid-out view and caches it. A row that
     * isn't laid out gives 0, so it adds nothing to drag distances. Row headerCount is reduced by
     * headerOffset.
     */
    public final int getItemHeight(int itemIndex) {
        int result = itemHeights.get(itemIndex);
        if (result == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            View view = layoutManager.findViewByPosition(itemIndex);
            if (view != null) {
                result = view.getHeight();
                itemHeights.put(itemIndex, result);
            }
        }
        return itemIndex == this.headerCount ? result - headerOffset : result;
    }

    /**
     * In left-to-right layouts the hit area is measured in from the right edge, lastWidth.
     */
    public final boolean isPointOnThumb(float x, float y) {
        boolean isRtl = ViewCompat.getLayoutDirection(recyclerView) == 1;
        if (isRtl) {
            // The hit area is at least SizeUtils.dp2px(36) wide, even when the thumb is narrower. Vertically,
            // it matches the thumb exactly.
            if (x > Math.max(thumbWidth / 2, SizeUtils.dp2px(36.0F))) {
                return false;
            }
        } else if (x < lastWidth - Math.max(thumbWidth, SizeUtils.dp2px(36.0F))) {
            return false;
        }
        if (y < thumbY - thumbHeight / 2f || y > thumbY + thumbHeight / 2f) {
            return false;
        }
        return true;
    }

    /**
     * Animator calls onAnimationEnd after a cancel as well, so the flag stops a cancelled fade
     * from changing animState while a new one takes over.
     */
    public class FadeAnimatorListener extends AnimatorListenerAdapter {
        public boolean canceled = false;

        @Override
        public void onAnimationCancel(Animator animator) {
            this.canceled = true;
        }


        @Override
        public void onAnimationEnd(Animator animator) {
            if (this.canceled) {
                this.canceled = false;
            } else if ((Float) fadeAnimator.getAnimatedValue() == 0.0f) {
                animState = 0;
                setState(0);
            } else {
                animState = 2;
                recyclerView.invalidate();
            }
        }
    }

    public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            StageFastScroller fastScroller = StageFastScroller.this;
            // An animated value of 1 gives offset 0 and a value of 0 gives thumbWidth. For
            // example, 0.5 with a 36 px thumb gives 18 px.
            fastScroller.fadeOffset = (1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue()) * StageFastScroller.this.thumbWidth;
            StageFastScroller.this.recyclerView.invalidate();
        }
    }

    /**
     * Places the thumb from the scroll position, except while dragging, when the touch code sets
     * thumbY itself.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int i, int i2) {
            int actionBarHeight;
            float offsetY;

            if ((state == 2)) {
                return;
            }

            scrollable = (lastHeight) >= App.instance.getAvailableHeight();
            if (!scrollable) {
                if (state != 0) {
                    setState(0);
                    return;
                }
                return;
            }
            actionBarHeight = StatusBarUtils.getActionBarSize();
            // thumbHeight is set here, before the position below uses it.
            thumbHeight = thumbDrawable.getIntrinsicHeight();

            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0 || recyclerView.getLayoutManager() == null) {
                offsetY = (thumbHeight / 2f);
            } else {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This uses the same slice size as the drag code, so the two mappings agree.
                int viewHeightWithoutBottom = lastHeight - thumbHeight - actionBarHeight;
                float itemHeight = (float) viewHeightWithoutBottom / (recyclerView.getAdapter().getItemCount() - headerCount);
                int position = layoutManager.findLastVisibleItemPosition();
                if (position == RecyclerView.NO_POSITION) {
                    offsetY = (thumbHeight / 2f);
                } else {
                    View view1 = layoutManager.findViewByPosition(position);
                    if (view1 != null) {
                        if (orientationHelper == null) {
                            orientationHelper = new s_2(recyclerView.getLayoutManager());
                        }
                        float offset;
                        if (position == headerCount) {
                            // Turns the last visible row's position against App's available height
                            // into a fraction of that row's height. For row headerCount,
                            // headerOffset comes off both parts, as in getItemHeight.
                            offset = (float) (App.instance.getAvailableHeight() - orientationHelper.e(view1) - headerOffset) / (view1.getHeight() - headerOffset);
                        } else {
                            offset = (float) (App.instance.getAvailableHeight() - orientationHelper.e(view1)) / view1.getHeight();
                        }
                        // Full slices before the row plus the fraction into its slice. For
                        // example, slice 40, position 5, no headers and offset 0.5 give 220, plus
                        // half a 100 px thumb, so 270.
                        offsetY = itemHeight * (position - headerCount) + itemHeight * offset;
                        offsetY += thumbHeight / 2f;
                    } else {
                        offsetY = (thumbHeight / 2f);
                    }
                }
            }

            thumbY = (int) (offsetY + (float) actionBarHeight);


            // Re-entering state 1 restarts the 2500 ms hide timer on every scroll.
            if (state == 0 || state == 1) {
                setState(1);
            }

        }
    };

    public final int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * The checks against this.state must run before the assignment at the end, because each one
     * compares the old state with the new one.
     */
    public void setState(int state) {
        if (state == 2 && this.state != 2) {
            thumbDrawable.setState(PRESSED_STATE_SET);
            cancelHide();
        }
        if (state == 0) {
            recyclerView.invalidate();
        } else {
            show();
        }

        if (this.state == 2 && state != 2) {
            thumbDrawable.setState(EMPTY_STATE_SET);
            cancelHide();
            // Releasing a drag hides the thumb after 2200 ms, and entering or staying in state 1
            // hides it after 2500 ms; state 0 posts no timer.
            recyclerView.postDelayed(hideRunnable, 2200);
        } else if (state == 1) {
            cancelHide();
            recyclerView.postDelayed(hideRunnable, 2500);
        }
        this.state = state;
    }

    /**
     * Acts only while fading in or visible. It cancels a fade-in and then animates from the
     * current value to 0 over 500 ms, and FadeAnimatorListener resets the states when that ends.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (animState != 1) {
                if (animState != 2) {
                    return;
                }
            } else {
                StageFastScroller.this.fadeAnimator.cancel();
            }
            animState = 3;
            fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 0.0F);
            fadeAnimator.setDuration(500);
            fadeAnimator.start();
        }
    };

    /**
     * Does nothing while fading in or already visible, and cancels a fade-out. A duration of 0
     * makes the thumb appear at once.
     */
    public void show() {
        if (animState != 0) {
            if (animState != 3) {
                return;
            }
            fadeAnimator.cancel();
        }
        animState = 1;
        fadeAnimator.setFloatValues((Float) fadeAnimator.getAnimatedValue(), 1.0F);
        fadeAnimator.setDuration(0);
        fadeAnimator.setStartDelay(0);
        fadeAnimator.start();
    }

    /**
     * Removes any posted hideRunnable, so an older timer can't fade the thumb out during a newer
     * show or drag.
     */
    public final void cancelHide() {
        this.recyclerView.removeCallbacks(this.hideRunnable);
    }
}
