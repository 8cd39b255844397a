// Stands in for HtmlSpanner 0.4 (not served): renders <pre> text as it stands, in a monospace font.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;

import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.TextUtil;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class PreHandler extends TagNodeHandler {
    @Override
    public boolean rendersContent() {
        return true;
    }

    @Override
    public void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, RenderState state) {
        ensureNewLine(builder);
        builder.append(TextUtil.replaceHtmlEntities(node.getText().toString(), true));
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        state.pushSpan(new TypefaceSpan("monospace"), start, end);
        ensureNewLine(builder);
    }
}
