// Stands in for HtmlSpanner 0.4 (not served): renders <font face color size>.
package net.nightwhistler.htmlspanner.handlers;

import net.nightwhistler.htmlspanner.FontFamily;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class FontHandler extends StyledTextHandler {
    @Override
    public Style styleFor(TagNode node, RenderState state) {
        Style style = super.styleFor(node, state);
        String face = node.getAttributeByName("face");
        if (face != null && getSpanner() != null && getSpanner().styleResolver != null) {
            FontFamily family = getSpanner().styleResolver.getFont(face);
            if (family != null) {
                style = style.setFontFamily(family);
            }
        }
        String color = node.getAttributeByName("color");
        Integer parsed = color == null ? null : CSSCompiler.parseColor(color);
        if (parsed != null) {
            style = style.setColor(parsed);
        }
        String size = node.getAttributeByName("size");
        if (size != null) {
            try {
                // HTML sizes 1..7, 3 being the normal size
                int n = Integer.parseInt(size.trim().replace("+", ""));
                if (size.trim().startsWith("+")) n = 3 + n;
                style = style.setFontSize(new StyleValue(0.6f + 0.2f * (Math.max(1, Math.min(7, n)) - 1), StyleValue.Unit.EM));
            } catch (NumberFormatException e) {
                // unreadable size: keep the size as it is
            }
        }
        return style;
    }
}
