// Stands in for HtmlSpanner 0.4 (not served): renders <li> on its own line with a bullet, or its number inside <ol>.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class ListItemHandler extends TagNodeHandler {
    @Override
    public void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, RenderState state) {
        ensureNewLine(builder);
        TagNode parent = node.getParent();
        if (parent != null && "ol".equalsIgnoreCase(parent.getName())) {
            int number = 1;
            for (TagNode sibling : parent.getChildren()) {
                if (sibling == node) {
                    break;
                }
                if ("li".equalsIgnoreCase(sibling.getName())) {
                    number++;
                }
            }
            builder.append(String.valueOf(number)).append(". ");
        } else {
            builder.append("\u2022 ");
        }
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        ensureNewLine(builder);
    }
}
