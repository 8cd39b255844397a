// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

/** How a text view sizes its text: not at all, or uniformly to fit its bounds. */
public enum AutoSizeTextMode {
    None, Uniform
}
