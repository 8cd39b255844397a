// Stands in for HtmlSpanner 0.4 (not served): a CSS rule ready to match elements and update styles.
package net.nightwhistler.htmlspanner.css;

import java.util.List;

import html.spanner.HtmlSpanner;

public class CompiledRule {
    /** One chain per selector: the element's matcher first, then one per ancestor step. */
    public final List<List<TagNodeMatcher>> matchers;
    public final List<StyleUpdater> styleUpdaters;
    public final HtmlSpanner spanner;

    public CompiledRule(HtmlSpanner spanner, List<List<TagNodeMatcher>> matchers, List<StyleUpdater> styleUpdaters) {
        this.spanner = spanner;
        this.matchers = matchers;
        this.styleUpdaters = styleUpdaters;
    }
}
