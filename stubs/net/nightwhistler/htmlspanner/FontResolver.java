// Stands in for HtmlSpanner 0.4 (not served): maps CSS / <font face> names to font families.
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;

public class FontResolver {

    /** The first name of a list such as "Georgia, serif"; the generic names map to Android's. */
    public FontFamily getFont(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String first = name.split(",")[0].trim().replace("\"", "").replace("'", "");
        String lower = first.toLowerCase();
        if (lower.equals("monospace") || lower.equals("courier") || lower.equals("courier new")) {
            return new FontFamily("monospace", Typeface.MONOSPACE);
        }
        if (lower.equals("serif") || lower.startsWith("times")) {
            return new FontFamily("serif", Typeface.SERIF);
        }
        if (lower.equals("sans-serif") || lower.equals("arial") || lower.equals("helvetica")) {
            return new FontFamily("sans-serif", Typeface.SANS_SERIF);
        }
        return new FontFamily(first, Typeface.create(first, Typeface.NORMAL));
    }
}
