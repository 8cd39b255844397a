// Stands in for HtmlSpanner 0.4 (not served): matches "tag.class" / ".class" selectors.
package net.nightwhistler.htmlspanner.css;

import org.htmlcleaner.TagNode;

import java.util.Arrays;
import java.util.List;

public class ClassMatcher extends TagNameMatcher {
    private final List<String> classNames;

    public ClassMatcher(String tagName, String... classNames) {
        super(tagName);
        this.classNames = Arrays.asList(classNames);
    }

    @Override
    public boolean matches(TagNode node) {
        if (!super.matches(node)) {
            return false;
        }
        String attr = node.getAttributeByName("class");
        if (attr == null) {
            return false;
        }
        List<String> present = Arrays.asList(attr.trim().split("\\s+"));
        return present.containsAll(classNames);
    }
}
