/*
 * Callback for font scale changes, passing the new scale value.
 */
package app.handlers

public interface FontScaleListener {
    public fun onFontScaleChanged(value: Int)
}
