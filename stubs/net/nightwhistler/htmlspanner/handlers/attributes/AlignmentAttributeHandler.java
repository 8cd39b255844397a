// Stands in for HtmlSpanner 0.4 (not served): applies an element's align="..." attribute.
package net.nightwhistler.htmlspanner.handlers.attributes;

import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.WrappingStyleHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

public class AlignmentAttributeHandler extends WrappingStyleHandler {
    public AlignmentAttributeHandler(StyledTextHandler wrappedHandler) {
        super(wrappedHandler);
    }

    @Override
    protected Style modifyStyle(TagNode node, Style style) {
        String align = node.getAttributeByName("align");
        if (align == null) {
            return style;
        }
        switch (align.trim().toLowerCase()) {
            case "center": return style.setTextAlignment(Style.TextAlignment.CENTER);
            case "right": return style.setTextAlignment(Style.TextAlignment.RIGHT);
            case "left": return style.setTextAlignment(Style.TextAlignment.LEFT);
            case "justify": return style.setTextAlignment(Style.TextAlignment.JUSTIFY);
            default: return style;
        }
    }
}
