// Stands in for HtmlSpanner 0.4 (not served): one CSS declaration applied to a Style.
package net.nightwhistler.htmlspanner.css;

import net.nightwhistler.htmlspanner.style.Style;

import html.spanner.HtmlSpanner;

public interface StyleUpdater {
    Style updateStyle(Style style, HtmlSpanner spanner);
}
