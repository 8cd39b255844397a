// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

/** Told when a view's content is validated. */
public interface OnValidateListener {
    void onValidate(boolean valid);
}
