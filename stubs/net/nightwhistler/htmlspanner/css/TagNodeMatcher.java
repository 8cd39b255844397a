// Stands in for HtmlSpanner 0.4 (not served): one simple selector tested against an element.
package net.nightwhistler.htmlspanner.css;

import org.htmlcleaner.TagNode;

public interface TagNodeMatcher {
    boolean matches(TagNode node);
}
