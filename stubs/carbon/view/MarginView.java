// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view whose margins can be set directly on the view. The default methods (and the static helpers
 * of the same names, for subclasses that override them and still want the default behaviour) change
 * the view's MarginLayoutParams.
 */
public interface MarginView {

    default void setMargins(int margin) {
        setMargins((View) this, margin);
    }

    default void setMarginLeft(int margin) {
        setMarginLeft((View) this, margin);
    }

    default void setMarginTop(int margin) {
        setMarginTop((View) this, margin);
    }

    default int getMarginTop() {
        ViewGroup.LayoutParams params = ((View) this).getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    default void setMarginRight(int margin) {
        setMarginRight((View) this, margin);
    }

    default void setMarginBottom(int margin) {
        setMarginBottom((View) this, margin);
    }

    default void setMarginStart(int margin) {
        setMarginStart((View) this, margin);
    }

    default void setMarginEnd(int margin) {
        setMarginEnd((View) this, margin);
    }

    static void setMargins(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMargins(margin, margin, margin, margin);
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    static void setMarginLeft(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    static void setMarginRight(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.rightMargin = margin;
        view.setLayoutParams(params);
    }

    static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    static void setMarginStart(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginStart(margin);
        view.setLayoutParams(params);
    }

    static void setMarginEnd(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    /** The view's MarginLayoutParams, or null while it has none (not yet added to a parent). */
    static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }
}
