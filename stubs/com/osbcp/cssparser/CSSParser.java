// Stands in for the osbcp CSSParser (not served): splits a stylesheet into rules.
package com.osbcp.cssparser;

import java.util.ArrayList;
import java.util.List;

public final class CSSParser {
    private CSSParser() {
    }

    /** "h1, p.x { color: red; margin: 0 }" -> one Rule with two selectors; at-rules are skipped. */
    public static List<Rule> parse(String css) throws Exception {
        List<Rule> rules = new ArrayList<>();
        if (css == null) {
            return rules;
        }
        String text = css.replaceAll("(?s)/\\*.*?\\*/", "");
        int i = 0;
        int n = text.length();
        while (i < n) {
            int open = text.indexOf('{', i);
            if (open < 0) {
                break;
            }
            String selectorText = text.substring(i, open).trim();
            // find the matching close brace
            int depth = 1;
            int j = open + 1;
            while (j < n && depth > 0) {
                char c = text.charAt(j);
                if (c == '{') depth++;
                else if (c == '}') depth--;
                j++;
            }
            String body = text.substring(open + 1, depth == 0 ? j - 1 : n);
            i = j;
            // "@charset ...;" before a rule stays in front of its selector
            int semi = selectorText.lastIndexOf(';');
            if (semi >= 0) {
                selectorText = selectorText.substring(semi + 1).trim();
            }
            if (selectorText.isEmpty() || selectorText.startsWith("@")) {
                continue;
            }
            List<Selector> selectors = new ArrayList<>();
            for (String s : selectorText.split(",")) {
                if (!s.trim().isEmpty()) {
                    selectors.add(new Selector(s.trim()));
                }
            }
            List<PropertyValue> values = new ArrayList<>();
            for (String decl : body.split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) {
                    String property = decl.substring(0, colon).trim().toLowerCase();
                    String value = decl.substring(colon + 1).replace("!important", "").trim();
                    if (!property.isEmpty() && !value.isEmpty()) {
                        values.add(new PropertyValue(property, value));
                    }
                }
            }
            rules.add(new Rule(selectors, values));
        }
        return rules;
    }
}
