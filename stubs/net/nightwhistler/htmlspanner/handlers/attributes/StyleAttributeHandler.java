// Stands in for HtmlSpanner 0.4 (not served): applies an element's style="..." attribute.
package net.nightwhistler.htmlspanner.handlers.attributes;

import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.css.StyleUpdater;
import net.nightwhistler.htmlspanner.handlers.StyledTextHandler;
import net.nightwhistler.htmlspanner.handlers.WrappingStyleHandler;
import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

public class StyleAttributeHandler extends WrappingStyleHandler {
    public StyleAttributeHandler(StyledTextHandler wrappedHandler) {
        super(wrappedHandler);
    }

    @Override
    protected Style modifyStyle(TagNode node, Style style) {
        String attr = node.getAttributeByName("style");
        if (attr == null) {
            return style;
        }
        Style result = style;
        for (String decl : attr.split(";")) {
            int colon = decl.indexOf(':');
            if (colon > 0) {
                StyleUpdater updater = CSSCompiler.getStyleUpdater(decl.substring(0, colon), decl.substring(colon + 1));
                if (updater != null) {
                    result = updater.updateStyle(result, getSpanner());
                }
            }
        }
        return result;
    }
}
