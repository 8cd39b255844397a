// Stands in for HtmlSpanner 0.4 (not served): reads a <style> element's CSS into the render's rules.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.Rule;

import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.css.CSSCompiler;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class StyleNodeHandler extends TagNodeHandler {
    @Override
    public boolean rendersContent() {
        return true;
    }

    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        try {
            for (Rule rule : CSSParser.parse(node.getText().toString())) {
                state.rules.add(CSSCompiler.compile(rule, getSpanner()));
            }
        } catch (Exception e) {
            // an unreadable style sheet leaves the rules as they were
        }
    }
}
