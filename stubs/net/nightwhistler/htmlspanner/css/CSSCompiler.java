// Stands in for HtmlSpanner 0.4 (not served): turns parsed CSS rules into CompiledRules.
package net.nightwhistler.htmlspanner.css;

import android.graphics.Color;

import com.osbcp.cssparser.PropertyValue;
import com.osbcp.cssparser.Rule;
import com.osbcp.cssparser.Selector;

import net.nightwhistler.htmlspanner.FontFamily;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import html.spanner.HtmlSpanner;

public final class CSSCompiler {
    private CSSCompiler() {
    }

    public static CompiledRule compile(Rule rule, HtmlSpanner spanner) {
        List<List<TagNodeMatcher>> matchers = new ArrayList<>();
        for (Selector selector : rule.getSelectors()) {
            List<TagNodeMatcher> chain = new ArrayList<>();
            for (String part : selector.toString().replace(">", " ").trim().split("\\s+")) {
                if (!part.isEmpty()) {
                    chain.add(matcherFor(part));
                }
            }
            // the element's own part comes first, then its parent's, and so on
            Collections.reverse(chain);
            if (!chain.isEmpty()) {
                matchers.add(chain);
            }
        }
        List<StyleUpdater> updaters = new ArrayList<>();
        for (PropertyValue value : rule.getPropertyValues()) {
            StyleUpdater updater = getStyleUpdater(value.getProperty(), value.getValue());
            if (updater != null) {
                updaters.add(updater);
            }
        }
        return new CompiledRule(spanner, matchers, updaters);
    }

    private static TagNodeMatcher matcherFor(String part) {
        int hash = part.indexOf('#');
        if (hash >= 0) {
            String tag = part.substring(0, hash);
            String id = part.substring(hash + 1);
            int dot = id.indexOf('.');
            return new IdMatcher(tag, dot >= 0 ? id.substring(0, dot) : id);
        }
        int dot = part.indexOf('.');
        if (dot >= 0) {
            String[] classes = part.substring(dot + 1).split("\\.");
            return new ClassMatcher(part.substring(0, dot), classes);
        }
        return new TagNameMatcher(part);
    }

    /** The updater for one declaration, or null when the property is not supported. */
    public static StyleUpdater getStyleUpdater(String property, String value) {
        final String key = property.trim().toLowerCase();
        final String v = value.trim();
        final String lower = v.toLowerCase();
        switch (key) {
            case "color": {
                final Integer color = parseColor(v);
                return color == null ? null : (style, spanner) -> style.setColor(color);
            }
            case "background-color": {
                final Integer color = parseColor(v);
                return color == null ? null : (style, spanner) -> style.setBackgroundColor(color);
            }
            case "font-size": {
                final StyleValue size = StyleValue.parse(v);
                return size == null ? null : (style, spanner) -> style.setFontSize(size);
            }
            case "font-weight":
                return (style, spanner) -> style.setFontWeight(
                        lower.equals("bold") || lower.equals("bolder") || lower.startsWith("6")
                                || lower.startsWith("7") || lower.startsWith("8") || lower.startsWith("9")
                                ? Style.FontWeight.BOLD : Style.FontWeight.NORMAL);
            case "font-style":
                return (style, spanner) -> style.setFontStyle(
                        lower.equals("italic") || lower.equals("oblique") ? Style.FontStyle.ITALIC : Style.FontStyle.NORMAL);
            case "font-family":
                return (style, spanner) -> {
                    FontFamily family = spanner != null && spanner.styleResolver != null
                            ? spanner.styleResolver.getFont(v) : null;
                    return family == null ? style : style.setFontFamily(family);
                };
            case "text-align": {
                final Style.TextAlignment align;
                switch (lower) {
                    case "center": align = Style.TextAlignment.CENTER; break;
                    case "right": case "end": align = Style.TextAlignment.RIGHT; break;
                    case "justify": align = Style.TextAlignment.JUSTIFY; break;
                    case "left": case "start": align = Style.TextAlignment.LEFT; break;
                    default: return null;
                }
                return (style, spanner) -> style.setTextAlignment(align);
            }
            case "display":
                if (lower.equals("block")) return (style, spanner) -> style.setDisplayStyle(Style.DisplayStyle.BLOCK);
                if (lower.equals("inline")) return (style, spanner) -> style.setDisplayStyle(Style.DisplayStyle.INLINE);
                return null;
            case "text-indent": {
                final StyleValue indent = StyleValue.parse(v);
                return indent == null ? null : (style, spanner) -> style.setTextIndent(indent);
            }
            case "margin-bottom": {
                final StyleValue m = StyleValue.parse(v);
                return m == null ? null : (style, spanner) -> style.setMarginBottom(m);
            }
            case "margin-top": {
                final StyleValue m = StyleValue.parse(v);
                return m == null ? null : (style, spanner) -> style.setMarginTop(m);
            }
            case "margin-left": {
                final StyleValue m = StyleValue.parse(v);
                return m == null ? null : (style, spanner) -> style.setMarginLeft(m);
            }
            case "margin-right": {
                final StyleValue m = StyleValue.parse(v);
                return m == null ? null : (style, spanner) -> style.setMarginRight(m);
            }
            case "margin": {
                // 1 to 4 values: top, right, bottom, left as in CSS
                String[] parts = v.split("\\s+");
                final StyleValue top = StyleValue.parse(parts[0]);
                final StyleValue right = StyleValue.parse(parts.length > 1 ? parts[1] : parts[0]);
                final StyleValue bottom = StyleValue.parse(parts.length > 2 ? parts[2] : parts[0]);
                final StyleValue left = StyleValue.parse(parts.length > 3 ? parts[3] : parts.length > 1 ? parts[1] : parts[0]);
                return (style, spanner) -> {
                    Style s = style;
                    if (top != null) s = s.setMarginTop(top);
                    if (right != null) s = s.setMarginRight(right);
                    if (bottom != null) s = s.setMarginBottom(bottom);
                    if (left != null) s = s.setMarginLeft(left);
                    return s;
                };
            }
            case "border-style":
                return (style, spanner) -> style.setBorderStyle(parseBorderStyle(lower));
            case "border-color": {
                final Integer color = parseColor(v);
                return color == null ? null : (style, spanner) -> style.setBorderColor(color);
            }
            case "border-width": {
                final StyleValue w = StyleValue.parse(v);
                return w == null ? null : (style, spanner) -> style.setBorderWidth(w);
            }
            default:
                return null;
        }
    }

    private static Style.BorderStyle parseBorderStyle(String v) {
        switch (v) {
            case "dashed": return Style.BorderStyle.DASHED;
            case "dotted": return Style.BorderStyle.DOTTED;
            case "double": return Style.BorderStyle.DOUBLE;
            default: return Style.BorderStyle.SOLID;
        }
    }

    /** "#rgb", "#rrggbb", "rgb(r,g,b)" or a colour name; null when unreadable. */
    public static Integer parseColor(String value) {
        String v = value.trim().toLowerCase();
        try {
            if (v.startsWith("rgb")) {
                String[] parts = v.substring(v.indexOf('(') + 1, v.indexOf(')')).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            if (v.startsWith("#") && v.length() == 4) {
                v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
