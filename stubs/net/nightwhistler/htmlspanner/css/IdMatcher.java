// Stands in for HtmlSpanner 0.4 (not served): matches "tag#id" / "#id" selectors.
package net.nightwhistler.htmlspanner.css;

import org.htmlcleaner.TagNode;

public class IdMatcher extends TagNameMatcher {
    private final String id;

    public IdMatcher(String tagName, String id) {
        super(tagName);
        this.id = id;
    }

    @Override
    public boolean matches(TagNode node) {
        return super.matches(node) && id.equals(node.getAttributeByName("id"));
    }
}
