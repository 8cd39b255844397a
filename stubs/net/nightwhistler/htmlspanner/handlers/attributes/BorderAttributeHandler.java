// Stands in for HtmlSpanner 0.4 (not served): reads an element's border="n" attribute into its style.
package net.nightwhistler.htmlspanner.handlers.attributes;

import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.WrappingStyleHandler;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import org.htmlcleaner.TagNode;

public class BorderAttributeHandler extends WrappingStyleHandler {
    public BorderAttributeHandler(StyledTextHandler wrappedHandler) {
        super(wrappedHandler);
    }

    @Override
    protected Style modifyStyle(TagNode node, Style style) {
        StyleValue width = StyleValue.parse(node.getAttributeByName("border"));
        if (width == null || width.getFloatValue() <= 0) {
            return style;
        }
        return style.setBorderStyle(Style.BorderStyle.SOLID).setBorderWidth(width);
    }
}
