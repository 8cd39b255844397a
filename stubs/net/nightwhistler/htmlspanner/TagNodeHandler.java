// Stands in for HtmlSpanner 0.4 (not served): renders one HTML element into the builder.
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

import html.spanner.HtmlSpanner;
import html.spanner.RenderState;

public abstract class TagNodeHandler {
    private HtmlSpanner spanner;

    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    public HtmlSpanner getSpanner() {
        return spanner;
    }

    /** Runs before the children are appended. */
    public void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, RenderState state) {
    }

    /** True when the handler renders the element's content itself, so children are skipped. */
    public boolean rendersContent() {
        return false;
    }

    /** Runs after the children are appended; start..end is the text appended for the element. */
    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                       RenderState state);

    /** Appends a line break unless the builder is empty or already ends with one. */
    protected static void ensureNewLine(SpannableStringBuilder builder) {
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n') {
            builder.append('\n');
        }
    }
}
