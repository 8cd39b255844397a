// Stands in for HtmlSpanner 0.4 (not served): HTML entity decoding of text nodes.
package net.nightwhistler.htmlspanner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
    private static final Pattern ENTITY = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);");

    /**
     * Replaces character references and the common named entities; without preserveFormatting,
     * line breaks and tabs become spaces.
     */
    public static String replaceHtmlEntities(String text, boolean preserveFormatting) {
        if (text == null) {
            return "";
        }
        Matcher m = ENTITY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String rep = null;
            try {
                if (name.startsWith("#x") || name.startsWith("#X")) {
                    rep = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
                } else if (name.startsWith("#")) {
                    rep = new String(Character.toChars(Integer.parseInt(name.substring(1))));
                }
            } catch (IllegalArgumentException e) {
                rep = null;
            }
            if (rep == null) {
                switch (name) {
                    case "nbsp": rep = "\u00A0"; break;
                    case "amp": rep = "&"; break;
                    case "lt": rep = "<"; break;
                    case "gt": rep = ">"; break;
                    case "quot": rep = "\""; break;
                    case "apos": rep = "'"; break;
                    case "hellip": rep = "\u2026"; break;
                    case "mdash": rep = "\u2014"; break;
                    case "ndash": rep = "\u2013"; break;
                    case "ldquo": rep = "\u201C"; break;
                    case "rdquo": rep = "\u201D"; break;
                    case "lsquo": rep = "\u2018"; break;
                    case "rsquo": rep = "\u2019"; break;
                    case "middot": rep = "\u00B7"; break;
                    case "copy": rep = "\u00A9"; break;
                    default: rep = m.group(0);
                }
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        String result = sb.toString();
        if (!preserveFormatting) {
            result = result.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
        }
        return result;
    }
}
