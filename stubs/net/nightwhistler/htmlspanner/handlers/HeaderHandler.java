// Stands in for HtmlSpanner 0.4 (not served): renders <h1>..<h6>: a bold block, size and bottom margin in em.
package net.nightwhistler.htmlspanner.handlers;

import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

public class HeaderHandler extends StyledTextHandler {
    public HeaderHandler(float size, float margin) {
        super(new Style().setFontSize(new StyleValue(size, StyleValue.Unit.EM))
                .setFontWeight(Style.FontWeight.BOLD)
                .setDisplayStyle(Style.DisplayStyle.BLOCK)
                .setMarginBottom(new StyleValue(margin, StyleValue.Unit.EM)));
    }
}
