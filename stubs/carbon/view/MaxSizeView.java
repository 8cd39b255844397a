// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.view;

/** A view with a maximum size (the old names of getMaxWidth/setMaxWidth and friends). */
public interface MaxSizeView {
    @Deprecated
    int getMaximumWidth();

    @Deprecated
    void setMaximumWidth(int maxWidth);

    @Deprecated
    int getMaximumHeight();

    @Deprecated
    void setMaximumHeight(int maxHeight);
}
