// Stands in for HtmlSpanner 0.4 (not served): renders <a href> as a URLSpan.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class LinkHandler extends TagNodeHandler {
    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        String href = node.getAttributeByName("href");
        if (href != null) {
            state.pushSpan(new URLSpan(href), start, end);
        }
    }
}
