// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

/** Told when a view's window insets change. */
public interface OnInsetsChangedListener {
    void onInsetsChanged(int left, int top, int right, int bottom);
}
