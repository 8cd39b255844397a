// Stands in for HtmlSpanner 0.4 (not served): matches by tag name ("*" matches any).
package net.nightwhistler.htmlspanner.css;

import org.htmlcleaner.TagNode;

public class TagNameMatcher implements TagNodeMatcher {
    private final String tagName;

    public TagNameMatcher(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public boolean matches(TagNode node) {
        return node != null && (tagName == null || tagName.isEmpty() || tagName.equals("*")
                || tagName.equalsIgnoreCase(node.getName()));
    }
}
