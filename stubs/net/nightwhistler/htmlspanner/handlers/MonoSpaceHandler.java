// Stands in for HtmlSpanner 0.4 (not served): renders <tt> and <code> in a monospace font.
package net.nightwhistler.htmlspanner.handlers;

import android.graphics.Typeface;

import net.nightwhistler.htmlspanner.FontFamily;
import net.nightwhistler.htmlspanner.style.Style;

public class MonoSpaceHandler extends StyledTextHandler {
    public MonoSpaceHandler() {
        super(new Style().setFontFamily(new FontFamily("monospace", Typeface.MONOSPACE)));
    }
}
