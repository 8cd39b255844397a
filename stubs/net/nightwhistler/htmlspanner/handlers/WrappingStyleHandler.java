// Stands in for HtmlSpanner 0.4 (not served): a StyledTextHandler that adjusts the style of the one it wraps.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import net.nightwhistler.htmlspanner.style.Style;

import org.htmlcleaner.TagNode;

import html.spanner.HtmlSpanner;
import html.spanner.RenderState;

public class WrappingStyleHandler extends StyledTextHandler {
    private final StyledTextHandler wrappedHandler;

    public WrappingStyleHandler(StyledTextHandler wrappedHandler) {
        this.wrappedHandler = wrappedHandler;
    }

    public StyledTextHandler getWrappedHandler() {
        return wrappedHandler;
    }

    /** The adjustment this wrapper makes; the plain wrapper keeps the style. */
    protected Style modifyStyle(TagNode node, Style style) {
        return style;
    }

    @Override
    public Style getStyle() {
        return wrappedHandler.getStyle();
    }

    @Override
    public Style styleFor(TagNode node, RenderState state) {
        return modifyStyle(node, wrappedHandler.styleFor(node, state));
    }

    @Override
    public void setSpanner(HtmlSpanner spanner) {
        super.setSpanner(spanner);
        wrappedHandler.setSpanner(spanner);
    }

    @Override
    public boolean rendersContent() {
        return wrappedHandler.rendersContent();
    }

    @Override
    public void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, Style useStyle, RenderState state) {
        wrappedHandler.beforeChildrenProcessed(node, builder, useStyle, state);
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, Style useStyle,
                              RenderState state) {
        wrappedHandler.handleTagNode(node, builder, start, end, useStyle, state);
    }
}
