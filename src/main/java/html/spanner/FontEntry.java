/*
 * Pairs a display text with a Typeface; toString returns just the text, and either public field
 * may be reassigned at any time.
 */
package html.spanner;

import android.graphics.Typeface;

public class FontEntry {
    public String text;
    public Typeface typeface;

    public FontEntry(String text, Typeface typeface) {
        this.text = text;
        this.typeface = typeface;
    }

    @Override
    public String toString() {
        return text;
    }
}
