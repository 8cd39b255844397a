// Stands in for HtmlSpanner 0.4 (not served): renders <sub>.
package net.nightwhistler.htmlspanner.handlers;

import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;

import net.nightwhistler.htmlspanner.TagNodeHandler;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class SubScriptHandler extends TagNodeHandler {
    @Override
    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end, RenderState state) {
        state.pushSpan(new SubscriptSpan(), start, end);
        state.pushSpan(new RelativeSizeSpan(0.75f), start, end);
    }
}
