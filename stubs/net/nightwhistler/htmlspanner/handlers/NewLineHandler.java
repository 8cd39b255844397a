// Stands in for HtmlSpanner 0.4 (not served): renders <br> as line breaks, then lets the wrapped handler style the element.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class NewLineHandler extends WrappingStyleHandler {
    private final int numberOfNewLines;

    public NewLineHandler(int numberOfNewLines, StyledTextHandler wrappedHandler) {
        super(wrappedHandler);
        this.numberOfNewLines = numberOfNewLines;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, Style useStyle,
                              RenderState state) {
        for (int i = 0; i < numberOfNewLines; i++) {
            builder.append('\n');
        }
        super.handleTagNode(node, builder, start, builder.length(), useStyle, state);
    }
}
